/*
 * Drives one scripted quest through nine phases, 0 to 8, and reports it done once the phase
 * reaches 9. The three-argument runAction looks at ctx.phase and ctx.body.code. It then either
 * binds menu and panel rows and commits them with Helper.apply(), or checks GameState.mapId. If
 * the map matches, it records values with pushValue/storeArgs; if not, it passes the map id to the
 * inherited four-argument runAction. The one-argument runAction reads only ctx.phase and is the
 * completion check. Several branches block the calling thread with Thread.sleep.
 */
package auto;

public class AutoTask10 extends BaseTask {

    /**
     * Nothing is returned; all results come from calls on Menu, Panel, Helper and the inherited
     * helpers. targetMap is read only in phases 7 and 8. fallbackNextGroup indexes GameData.menus
     * and is the first argument to every Menu.bindRow and Panel.step().bind call here.
     */
    public void runAction(TaskContext ctx, byte targetMap, byte fallbackNextGroup) {
        switch (ctx.phase) {
            case 0: {
                // The byte goes straight into the array index, so it must be between 0 and
                // menus.length - 1; a negative byte such as -1 throws
                // ArrayIndexOutOfBoundsException.
                NpcMenu entry = GameData.menus[fallbackNextGroup];
                // Only column 0 of each option row is compared, and the break after the first
                // match binds at most one row. If no label matches, nothing is bound or applied.
                for (int i = 0; i < entry.options.length; i++) {
                    if (entry.options[i][0].equals("Nói chuyện")) {
                        Menu.bindRow(fallbackNextGroup, i, 0);
                        Helper.apply();
                        break;
                    }
                }
                break;
            }
            case 1:
                // Each code picks the panel index to bind (0, 1 or 2). Only code 0 also binds menu
                // row 0 first. Codes above 4 match nothing and leave this phase with no effect.
                if (ctx.body.code == 0) {
                    Menu.bindRow(fallbackNextGroup, 0, 0);
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                } else if (ctx.body.code == 1) {
                    Panel.step().bind(fallbackNextGroup, 0);
                    Helper.apply();
                } else if (ctx.body.code == 2) {
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                } else if (ctx.body.code == 3) {
                    Panel.step().bind(fallbackNextGroup, 2);
                    Helper.apply();
                } else if (ctx.body.code == 4) {
                    Panel.step().bind(fallbackNextGroup, 0);
                    Helper.apply();
                }
                break;
            case 2:
                if (ctx.body.code == 0) {
                    if (ctx.targets[0] != null) {
                        Panel.step().choose(0);
                    }
                    Helper.apply();
                } else if (ctx.body.code == 1) {
                    // The state is recorded with pushValue/storeArgs only when the player is
                    // already on map 22. Otherwise the map id goes to the four-argument runAction
                    // and nothing is stored in this call.
                    if (GameState.mapId == 22) {
                        pushValue(-1);
                        storeArgs(0, 1);
                    } else {
                        runAction(22, -1, -1, -1);
                    }
                }
                break;
            case 3:
                if (ctx.body.code == 0) {
                    // Wait for 2s
                    try {
                        // This blocks the calling thread for two seconds before binding. If the
                        // sleep is interrupted, the bind calls are skipped and the stack trace is
                        // printed. Control then falls into the checks below, and none of them
                        // match code 0, so the phase does nothing further.
                        Thread.sleep(2000);
                        Menu.bindRow(4, 0, 0);
                        Panel.step().select(9, 0, 3);
                        Helper.apply();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // This is a plain if, not else-if. Code 0 only reaches it after an interrupted
                // sleep, and by then it can't match.
                if (ctx.body.code == 1) {
                    if (ctx.targets[0] != null) {
                        Panel.step().choose(0);
                    }
                    Helper.apply();
                } else if (ctx.body.code == 2) {
                    if (GameState.mapId == 23) {
                        pushValue(-1);
                        storeArgs(1, 1);
                    } else {
                        runAction(23, -1, -1, -1);
                    }
                } else if (ctx.body.code == 3) {
                    if (GameState.mapId == 23) {
                        pushValue(-1);
                        storeArgs(2, 1);
                    } else {
                        runAction(23, -1, -1, -1);
                    }
                }
                break;
            case 4:
                if (ctx.body.code == 0) {
                    if (GameState.mapId == 21) {
                        pushValue(-1);
                        storeArgs(-1, 1);
                    } else {
                        runAction(21, -1, -1, -1);
                    }
                } else if (ctx.body.code == 1) {
                    if (GameState.mapId == 21) {
                        pushValue(209);
                        storeArgs(3, 1);
                    } else {
                        runAction(21, -1, -1, -1);
                    }
                } else if (ctx.body.code == 2) {
                    if (GameState.mapId == 23) {
                        pushValue(210);
                        storeArgs(4, 1);
                    } else {
                        runAction(23, -1, -1, -1);
                    }
                }
                break;
            case 5:
                if (ctx.body.code == 0) {
                    if (GameState.mapId == 20) {
                        pushValue(-1);
                        storeArgs(3, 1);
                    } else {
                        runAction(20, -1, -1, -1);
                    }
                } else if (ctx.body.code == 1) {
                    if (GameState.mapId == 20) {
                        pushValue(211);
                        storeArgs(54, 1);
                    } else {
                        runAction(20, -1, -1, -1);
                    }
                }
                break;
            case 6:
                if (ctx.body.code == 0) {
                    if (GameState.mapId == 26) {
                        pushValue(-1);
                        storeArgs(-1, 1);
                    } else {
                        runAction(26, -1, -1, -1);
                    }
                    break;
                }
                // Codes 1 to 3 call the BaseTask version directly through super, with a map id and
                // -2, and then pause 500 ms. An interrupted pause skips the break, but the later
                // code checks can't match the same code, so control still ends at the break below.
                if (ctx.body.code == 1) {
                    try {
                        super.runAction(2, -2, -1, -1);
                        Thread.sleep(500);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (ctx.body.code == 2) {
                    try {
                        super.runAction(71, -2, -1, -1);
                        Thread.sleep(500);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (ctx.body.code == 3) {
                    try {
                        super.runAction(26, -2, -1, -1);
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (ctx.body.code == 0) {
                    if (GameState.mapId == 71) {
                        pushValue(-1);
                        storeArgs(-1, 1);
                    } else {
                        runAction(71, -1, -1, -1);
                    }
                } else if (ctx.body.code == 1) {
                    // Only code 1 passes targetMap to the BaseTask helper before binding. Codes 1,
                    // 6 and 11 also bind menu row 0 before choosing a panel index.
                    super.runAction(targetMap, -2, -1, -1);
                    Menu.bindRow(fallbackNextGroup, 0, 0);
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                } else if (ctx.body.code == 2) {
                    Panel.step().bind(fallbackNextGroup, 0);
                    Helper.apply();
                } else if (ctx.body.code == 3) {
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                } else if (ctx.body.code == 4) {
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                } else if (ctx.body.code == 5) {
                    Panel.step().bind(fallbackNextGroup, 2);
                    Helper.apply();
                } else if (ctx.body.code == 6) {
                    Menu.bindRow(fallbackNextGroup, 0, 0);
                    Panel.step().bind(fallbackNextGroup, 2);
                    Helper.apply();
                } else if (ctx.body.code == 7) {
                    Panel.step().bind(fallbackNextGroup, 0);
                    Helper.apply();
                } else if (ctx.body.code == 8) {
                    Panel.step().bind(fallbackNextGroup, 2);
                    Helper.apply();
                } else if (ctx.body.code == 9) {
                    Panel.step().bind(fallbackNextGroup, 2);
                    Helper.apply();
                } else if (ctx.body.code == 10) {
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                } else if (ctx.body.code == 11) {
                    Menu.bindRow(fallbackNextGroup, 0, 0);
                    Panel.step().bind(fallbackNextGroup, 0);
                    Helper.apply();
                } else if (ctx.body.code == 12) {
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                } else if (ctx.body.code == 13) {
                    Panel.step().bind(fallbackNextGroup, 2);
                    Helper.apply();
                } else if (ctx.body.code == 14) {
                    Panel.step().bind(fallbackNextGroup, 2);
                    Helper.apply();
                } else if (ctx.body.code == 15) {
                    Panel.step().bind(fallbackNextGroup, 1);
                    Helper.apply();
                }
                break;
            case 8: {
                if (ctx.body.code == 0) {
                    if (GameState.mapId == 26) {
                        pushValue(-1);
                        storeArgs(-1, 1);
                    } else {
                        runAction(26, -1, -1, -1);
                    }
                    break;
                }
                // Any non-zero code reaches here, not only 1. The menu for fallbackNextGroup is
                // opened before its options are searched.
                super.runAction(targetMap, -2, -1, -1);
                Menu.open(fallbackNextGroup);

                NpcMenu entry = GameData.menus[fallbackNextGroup];
                for (int i = 0; i < entry.options.length; i++) {
                    if (entry.options[i][0].equals("Nói chuyện")) {
                        try {
                            Menu.bindRow(fallbackNextGroup, i, 0);
                            Helper.apply();
                            // The break only runs after the one-second pause finishes. If the
                            // pause is interrupted, the loop keeps scanning, and a later option
                            // with the same label would also be bound and applied.
                            Thread.sleep(1000);
                            break;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            // Phases above 8 and negative phases land here and do nothing.
            default:
                break;
        }
    }

    /**
     * Phase 9 is the first value with no case in the dispatcher, so this returns true exactly when
     * the three-argument runAction has no work left. Negative phases return false, even though the
     * dispatcher ignores them too.
     */
    public boolean runAction(TaskContext ctx) {
        if (ctx.phase >= 9) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 10";
    }
}
