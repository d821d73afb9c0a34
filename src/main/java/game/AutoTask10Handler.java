/*
 * Drives a fixed multi-stage quest by sending one game action per call. runStep branches first on
 * the task's step and then on its progress count. Each branch travels to a map, walks toward a
 * spot, uses the first task item, or picks NPC menu and dialogue options. The class keeps no state
 * of its own, so it relies on being called repeatedly while task.step and task.progress.count are
 * advanced elsewhere as the game responds. isFinished reports completion once the step passes the
 * last handled stage, and toString supplies the display label.
 */
package game;

public class AutoTask10Handler extends AutoTask {

    /**
     * mapId is used only by steps 7 and 8, as the destination passed to the base-class goToMap.
     * npcId indexes GameData.npcTemplates and addresses the menu calls. Every branch ends in a
     * break, so at most one progress-count branch acts per call, and a count with no matching
     * branch does nothing.
     */
    public void runStep(TaskInfo task, byte mapId, byte npcId) {
        switch (task.step) {
            case 0:
                {
                    // Looks up the NPC template with the byte npcId used directly as an array
                    // index, so a negative id would throw.
                    NpcTemplate npc = GameData.npcTemplates[npcId];
                    // Scans the menu rows in order and selects the first row whose first column
                    // equals the talk text. If no row matches, nothing is sent and the step stays
                    // unchanged.
                    for (int i = 0; i < npc.menu.length; i++) {
                        if (npc.menu[i][0].equals("Nói chuyện")) {
                            Service.selectMenu(npcId, i, 0);
                            ActionDelay.reset();
                            break;
                        }
                    }
                    break;
                }
            case 1:
                // Walks a dialogue one choice per call. Count 0 first selects menu entry 0 and
                // then option 1, and counts 1 to 4 answer with options 0, 1, 2 and 0. Counts above
                // 4 fall through to the final break without acting.
                if (task.progress.count == 0) {
                    Service.selectMenu(npcId, 0, 0);
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 1) {
                    Game.getInstance().chooseOption(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 2) {
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 3) {
                    Game.getInstance().chooseOption(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 4) {
                    Game.getInstance().chooseOption(npcId, 0);
                    ActionDelay.reset();
                }
                break;
            case 2:
                if (task.progress.count == 0) {
                    // Item slot 0 is used only when present, but the delay is reset either way, so
                    // an empty slot still counts as an attempt for pacing.
                    if (task.items[0] != null) {
                        Game.getInstance().useItem(0);
                    }
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 1) {
                    // This travel-then-walk pattern recurs below. When already on the target map,
                    // the pending target is cleared with -1 and walkTo is called. Otherwise
                    // goToMap is issued, and a later call does the walk once the map has changed.
                    if (MapState.currentMapId == 22) {
                        setPendingTarget(-1);
                        walkTo(0, 1);
                        break;
                    }
                    goToMap(22, -1, -1, -1);
                }
                break;
            case 3:
                if (task.progress.count == 0) {
                    try {
                        // Pauses two seconds before selecting entry 0 of NPC 4's menu and calling
                        // doAction. If the sleep is interrupted, the trace is printed and neither
                        // call is made. Control then drops through the later count checks, none of
                        // which match count 0, to the break.
                        Thread.sleep(2000L);
                        Service.selectMenu(4, 0, 0);
                        Game.getInstance().doAction(9, 0, 3);
                        ActionDelay.reset();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (task.progress.count == 1) {
                    if (task.items[0] != null) {
                        Game.getInstance().useItem(0);
                    }
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 2) {
                    // Counts 2 and 3 both need map 23 and differ only in the first walkTo
                    // argument.
                    if (MapState.currentMapId == 23) {
                        setPendingTarget(-1);
                        walkTo(1, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                    break;
                }
                if (task.progress.count == 3) {
                    if (MapState.currentMapId == 23) {
                        setPendingTarget(-1);
                        walkTo(2, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                }
                break;
            case 4:
                if (task.progress.count == 0) {
                    // Count 0 clears the pending target, while counts 1 and 2 set it to a specific
                    // value before walking, on maps 21 and 23 respectively.
                    if (MapState.currentMapId == 21) {
                        setPendingTarget(-1);
                        walkTo(-1, 1);
                        break;
                    }
                    goToMap(21, -1, -1, -1);
                    break;
                }
                if (task.progress.count == 1) {
                    if (MapState.currentMapId == 21) {
                        setPendingTarget(209);
                        walkTo(3, 1);
                        break;
                    }
                    goToMap(21, -1, -1, -1);
                    break;
                }
                if (task.progress.count == 2) {
                    if (MapState.currentMapId == 23) {
                        setPendingTarget(210);
                        walkTo(4, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                }
                break;
            case 5:
                if (task.progress.count == 0) {
                    // Same travel-then-walk pattern on map 20, with count 1 setting a pending
                    // target before walking.
                    if (MapState.currentMapId == 20) {
                        setPendingTarget(-1);
                        walkTo(3, 1);
                        break;
                    }
                    goToMap(20, -1, -1, -1);
                    break;
                }
                if (task.progress.count == 1) {
                    if (MapState.currentMapId == 20) {
                        setPendingTarget(211);
                        walkTo(54, 1);
                        break;
                    }
                    goToMap(20, -1, -1, -1);
                }
                break;
            case 6:
                if (task.progress.count == 0) {
                    if (MapState.currentMapId == 26) {
                        setPendingTarget(-1);
                        walkTo(-1, 1);
                        break;
                    }
                    goToMap(26, -1, -1, -1);
                    break;
                }
                if (task.progress.count == 1) {
                    try {
                        // Counts 1 to 3 call the base-class goToMap with -2 as the second
                        // argument, visiting maps 2, 71 and 26 in turn, then pause half a second.
                        // Unlike the other branches, they do not reset ActionDelay.
                        super.goToMap(2, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (task.progress.count == 2) {
                    try {
                        super.goToMap(71, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (task.progress.count == 3) {
                    try {
                        super.goToMap(26, -2, -1, -1);
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (task.progress.count == 0) {
                    if (MapState.currentMapId == 71) {
                        setPendingTarget(-1);
                        walkTo(-1, 1);
                        break;
                    }
                    goToMap(71, -1, -1, -1);
                    break;
                }
                if (task.progress.count == 1) {
                    // Count 1 moves to the caller's mapId through the base-class goToMap, then
                    // opens menu entry 0 and answers option 1, all in the same call.
                    super.goToMap(mapId, -2, -1, -1);
                    Service.selectMenu(npcId, 0, 0);
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 2) {
                    // Counts 2 through 15 each send one option, in the sequence 0, 1, 1, 2, 2, 0,
                    // 2, 2, 1, 0, 1, 2, 2, 1.
                    Game.getInstance().chooseOption(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 3) {
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 4) {
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 5) {
                    Game.getInstance().chooseOption(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 6) {
                    // Counts 6 and 11 reselect menu entry 0 before choosing, which reopens the
                    // conversation. For example, count 6 sends selectMenu(npcId, 0, 0) and then
                    // option 2.
                    Service.selectMenu(npcId, 0, 0);
                    Game.getInstance().chooseOption(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 7) {
                    Game.getInstance().chooseOption(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 8) {
                    Game.getInstance().chooseOption(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 9) {
                    Game.getInstance().chooseOption(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 10) {
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 11) {
                    Service.selectMenu(npcId, 0, 0);
                    Game.getInstance().chooseOption(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 12) {
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 13) {
                    Game.getInstance().chooseOption(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 14) {
                    Game.getInstance().chooseOption(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.progress.count == 15) {
                    Game.getInstance().chooseOption(npcId, 1);
                    ActionDelay.reset();
                }
                break;
            case 8:
                {
                    if (task.progress.count == 0) {
                        if (MapState.currentMapId == 26) {
                            setPendingTarget(-1);
                            walkTo(-1, 1);
                            break;
                        }
                        goToMap(26, -1, -1, -1);
                        break;
                    }
                    // Any count other than 0 repeats this sequence: move to mapId, open the NPC's
                    // menu, then select its talk entry and wait one second.
                    super.goToMap(mapId, -2, -1, -1);
                    Service.openMenu(npcId);
                    NpcTemplate npc = GameData.npcTemplates[npcId];
                    // Pick the "talk" entry of the NPC's menu
                    for (int i = 0; i < npc.menu.length; i++) {
                        // As in step 0, the first matching row is selected and the loop stops. An
                        // interrupted sleep prints the trace, and the loop then keeps scanning
                        // later rows.
                        if (npc.menu[i][0].equals("Nói chuyện")) {
                            try {
                                Service.selectMenu(npcId, i, 0);
                                ActionDelay.reset();
                                Thread.sleep(1000L);
                                break;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                }
            default:
                break;
        }
    }

    public boolean isFinished(TaskInfo task) {
        // runStep handles steps 0 through 8, so any step of 9 or more counts as done; its default
        // branch ignores such steps.
        return task.step >= 9;
    }

    @Override
    public String toString() {
        // Label shown for this automation wherever the object is printed or listed.
        return "Auto Nhiệm Vụ 10";
    }
}
