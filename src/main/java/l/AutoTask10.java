/*
 * Runs one step of an automated quest per call. `run` reads the progress held in the `RangeBounds`
 * argument, using `stepIndex` to choose the stage and `state.menuKind` to choose the sub-step, and
 * issues the one matching action: a dialog choice, a menu row, or a move. For moves, the handler
 * acts only when `GameState.stateFlag` already has the value that branch needs; otherwise it calls
 * `sendSignal` with that value and does nothing more. Those branches therefore depend on being
 * called again until the flag matches. `isReady` reports the quest as finished once `stepIndex`
 * reaches 9.
 */
package l;

/**
 * Tự động làm nhiệm vụ 10
 */
public class AutoTask10 extends TaskHandler {

    /**
     * `perform` is used as the index into `GameData.items` and as the target of `sendAction` and
     * `show`, while `challenge` only reaches `sendSignal` in steps 7 and 8. Each call does at most
     * one action. A `stepIndex` outside 0 to 8, or a `menuKind` with no branch, leaves the call
     * with no effect.
     */
    public void run(RangeBounds il, byte challenge, byte perform) {
        switch (il.stepIndex) {
            case 0: {
                // Scans the item's entries for the row whose first column is "Nói chuyện" and
                // sends that row's index. The break keeps the first match, so with duplicates the
                // lowest index wins. For example, with entries [["Mua",…],["Nói chuyện",…]] it
                // sends `sendAction(perform, 1, 0)`. If no row matches, nothing is sent and the
                // dialog is not closed.
                Item responseOptions = GameData.items[perform];
                for (int i = 0; i < responseOptions.entries.length; i++) {
                    if (responseOptions.entries[i][0].equals("Nói chuyện")) {
                        PacketWriter.sendAction(perform, i, 0);
                        Dialog.close();
                        break;
                    }
                }
            }
            break;
            case 1: {
                // `menuKind` decides which menu row `show` opens: 0 opens row 1, 1 opens row 0, 2
                // opens row 1, 3 opens row 2, and 4 opens row 0. Only `menuKind` 0 also sends
                // action (`perform`, 0, 0) before showing.
                if (il.state.menuKind == 0) {
                    PacketWriter.sendAction(perform, 0, 0);
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                } else if (il.state.menuKind == 1) {
                    MenuController.getInstance().show(perform, 0);
                    Dialog.close();
                } else if (il.state.menuKind == 2) {
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                } else if (il.state.menuKind == 3) {
                    MenuController.getInstance().show(perform, 2);
                    Dialog.close();
                } else if (il.state.menuKind == 4) {
                    MenuController.getInstance().show(perform, 0);
                    Dialog.close();
                }
            }
            break;
            case 2: {
                if (il.state.menuKind == 0) {
                    // Selects the first entry only when slot 0 holds something, but the dialog is
                    // closed either way, so an empty slot still moves past this screen.
                    if (il.itemSlots[0] != null) {
                        MenuController.getInstance().select(0);
                    }
                    Dialog.close();
                } else if (il.state.menuKind == 1) {
                    // The move runs only on a call where the flag already equals 22. On any other
                    // call this branch just signals 22 and returns without changing the mode or
                    // the position.
                    if (GameState.stateFlag == 22) {
                        setMode(-1);
                        moveTo(0, 1);
                    } else {
                        sendSignal(22, -1, -1, -1);
                    }
                }
            }
            break;
            case 3: {
                if (il.state.menuKind == 0) {
                    try {
                        // Blocks the calling thread for 2000 ms before acting. If the sleep is
                        // interrupted, the catch only prints the trace, so the action, the menu
                        // call and the close are all skipped for this call.
                        Thread.sleep(2000L);
                        PacketWriter.sendAction(4, 0, 0);
                        MenuController.getInstance().menu(9, 0, 3);
                        Dialog.close();
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                } else if (il.state.menuKind == 1) {
                    if (il.itemSlots[0] != null) {
                        MenuController.getInstance().select(0);
                    }
                    Dialog.close();
                } else if (il.state.menuKind == 2) {
                    // `menuKind` 2 and 3 wait for the same flag, 23, and differ only in the
                    // destination passed to `moveTo`: 1 for kind 2 and 2 for kind 3.
                    if (GameState.stateFlag == 23) {
                        setMode(-1);
                        moveTo(1, 1);
                    } else {
                        sendSignal(23, -1, -1, -1);
                    }
                } else if (il.state.menuKind == 3) {
                    if (GameState.stateFlag == 23) {
                        setMode(-1);
                        moveTo(2, 1);
                    } else {
                        sendSignal(23, -1, -1, -1);
                    }
                }
            }
            break;
            case 4: {
                if (il.state.menuKind == 0) {
                    // The same wait-then-move pattern, keyed to flag 21 for kinds 0 and 1 and to
                    // flag 23 for kind 2. Kind 0 passes -1 to `setMode`, while kinds 1 and 2 pass
                    // 209 and 210 before moving.
                    if (GameState.stateFlag == 21) {
                        setMode(-1);
                        moveTo(-1, 1);
                    } else {
                        sendSignal(21, -1, -1, -1);
                    }
                } else if (il.state.menuKind == 1) {
                    if (GameState.stateFlag == 21) {
                        setMode(209);
                        moveTo(3, 1);
                    } else {
                        sendSignal(21, -1, -1, -1);
                    }
                } else if (il.state.menuKind == 2) {
                    if (GameState.stateFlag == 23) {
                        setMode(210);
                        moveTo(4, 1);
                    } else {
                        sendSignal(23, -1, -1, -1);
                    }
                }
            }
            break;
            case 5: {
                if (il.state.menuKind == 0) {
                    // Both kinds wait for flag 20. Kind 1 sets mode 211 before moving to 54, while
                    // kind 0 resets the mode to -1 and moves to 3.
                    if (GameState.stateFlag == 20) {
                        setMode(-1);
                        moveTo(3, 1);
                    } else {
                        sendSignal(20, -1, -1, -1);
                    }
                } else if (il.state.menuKind == 1) {
                    if (GameState.stateFlag == 20) {
                        setMode(211);
                        moveTo(54, 1);
                    } else {
                        sendSignal(20, -1, -1, -1);
                    }
                }
            }
            break;
            case 6: {
                if (il.state.menuKind == 0) {
                    if (GameState.stateFlag == 26) {
                        setMode(-1);
                        moveTo(-1, 1);
                    } else {
                        sendSignal(26, -1, -1, -1);
                    }
                } else if (il.state.menuKind == 1) {
                    try {
                        // Kinds 1, 2 and 3 each call the superclass `sendSignal` with -2 as the
                        // second argument, unlike the -1 used elsewhere, and then pause 500 ms.
                        // They neither check `stateFlag` nor move.
                        super.sendSignal(2, -2, -1, -1);
                        Thread.sleep(500L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                } else if (il.state.menuKind == 2) {
                    try {
                        super.sendSignal(71, -2, -1, -1);
                        Thread.sleep(500L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                } else if (il.state.menuKind == 3) {
                    try {
                        super.sendSignal(26, -2, -1, -1);
                        Thread.sleep(500L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
            case 7: {
                if (il.state.menuKind == 0) {
                    if (GameState.stateFlag == 71) {
                        setMode(-1);
                        moveTo(-1, 1);
                    } else {
                        sendSignal(71, -1, -1, -1);
                    }
                } else if (il.state.menuKind == 1) {
                    // Kind 1 is the only row of step 7 that signals `challenge` first. Kinds 1, 6
                    // and 11 send action (`perform`, 0, 0) before `show`, and every other kind
                    // only shows a row and closes the dialog.
                    super.sendSignal(challenge, -2, -1, -1);
                    PacketWriter.sendAction(perform, 0, 0);
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                } else if (il.state.menuKind == 2) {
                    MenuController.getInstance().show(perform, 0);
                    Dialog.close();
                } else if (il.state.menuKind == 3) {
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                } else if (il.state.menuKind == 4) {
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                } else if (il.state.menuKind == 5) {
                    MenuController.getInstance().show(perform, 2);
                    Dialog.close();
                } else if (il.state.menuKind == 6) {
                    PacketWriter.sendAction(perform, 0, 0);
                    MenuController.getInstance().show(perform, 2);
                    Dialog.close();
                } else if (il.state.menuKind == 7) {
                    MenuController.getInstance().show(perform, 0);
                    Dialog.close();
                } else if (il.state.menuKind == 8) {
                    MenuController.getInstance().show(perform, 2);
                    Dialog.close();
                } else if (il.state.menuKind == 9) {
                    MenuController.getInstance().show(perform, 2);
                    Dialog.close();
                } else if (il.state.menuKind == 10) {
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                } else if (il.state.menuKind == 11) {
                    PacketWriter.sendAction(perform, 0, 0);
                    MenuController.getInstance().show(perform, 0);
                    Dialog.close();
                } else if (il.state.menuKind == 12) {
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                } else if (il.state.menuKind == 13) {
                    MenuController.getInstance().show(perform, 2);
                    Dialog.close();
                } else if (il.state.menuKind == 14) {
                    MenuController.getInstance().show(perform, 2);
                    Dialog.close();
                } else if (il.state.menuKind == 15) {
                    MenuController.getInstance().show(perform, 1);
                    Dialog.close();
                }
            }
            break;
            case 8: {
                // Kind 0 waits for flag 26, the same as step 6 kind 0. Every other `menuKind`
                // falls into the else branch, since it has no upper bound.
                if (il.state.menuKind == 0) {
                    if (GameState.stateFlag == 26) {
                        setMode(-1);
                        moveTo(-1, 1);
                    } else {
                        sendSignal(26, -1, -1, -1);
                    }
                } else {
                    // Signals `challenge`, opens the item's menu, and then looks for the talk row
                    // the same way step 0 does.
                    super.sendSignal(challenge, -2, -1, -1);
                    PacketWriter.openMenu(perform);
                    Item responseOptions = GameData.items[perform];
                    // Pick the talk option once the menu is open
                    for (int i = 0; i < responseOptions.entries.length; i++) {
                        if (responseOptions.entries[i][0].equals("Nói chuyện")) {
                            try {
                                PacketWriter.sendAction(perform, i, 0);
                                Dialog.close();
                                // The break sits inside the try. If this sleep is interrupted, the
                                // break is skipped and the loop keeps scanning, so a later row
                                // with the same label would be sent and closed as well.
                                Thread.sleep(1000L);
                                break;
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
            break;
            default:
            break;
        }
    }

    // The task counts as finished once step 9 is reached
    public boolean isReady(RangeBounds il) {
        // Steps 0 to 8 are handled by `run`, so any value of 9 or more counts as done, with no
        // upper limit.
        return il.stepIndex >= 9;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 10";
    }
}
