/*
 * Automates one multi-stage quest by dispatching on the mission's stage and then on its task
 * index, doing one step per call of run. Steps are NPC dialog moves through Service (confirming a
 * menu entry, picking an option, sending a request), using the item in slot 0, and moving through
 * the inherited goToMap, setWaypoint and walkTo. Walking steps read the static
 * GameMap.currentMapId, so a step may first start travel and leave the walk to a later call once
 * the map matches. NPC data comes from the shared GameData.npcs table, and isFinished reports
 * completion from stage 9 on.
 */
package auto;

import app.BufferedTokenReader;
import app.Service;
import game.Char;
import game.Game;
import game.GameData;
import game.GameMap;
import game.Npc;

/**
 * Holds no fields of its own, so each call of run depends only on its arguments and on the static
 * game, map and service state it reads.
 */
public class AutoMission10 extends BufferedTokenReader {

    // Performs the action for the mission's current stage and task index.
    public void run(Char mission, byte homeMapId, byte npcId) {
        // Stages 0 through 8 each have a branch. Any other stage, including 9 and above, reaches
        // default and does nothing.
        switch (mission.stage) {
            case 0:
                {
                    // npcId indexes GameData.npcs directly, so it must be a valid index there.
                    // Stage 0 does not open the menu or travel first, unlike the similar search in
                    // stage 8.
                    Npc npc = GameData.npcs[npcId];
                    int i = 0;
                    // Scans the NPC's menu rows for the first one whose first column equals a
                    // fixed label, then confirms that row's index. If no row matches, the loop
                    // ends at menu.length and nothing is sent. Later duplicate rows are never
                    // reached.
                    while (true) {
                        if (i >= npc.menu.length) {
                            break;
                        }
                        if (npc.menu[i][0].equals("N\u00f3i chuy\u1ec7n")) {
                            Service.confirmMenu(npcId, i, 0);
                            Game.closePopup();
                            break;
                        }
                        i++;
                    }
                    break;
                }
            case 1:
                // Only task 0 confirms menu entry 0 before choosing, which opens the dialog. Tasks
                // 1 to 4 pick options 0, 1, 2 and 0 in an already open dialog. Indices above 4 do
                // nothing.
                if (mission.task.index == 0) {
                    Service.confirmMenu(npcId, 0, 0);
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 1) {
                    Service.getInstance().selectOption(npcId, 0);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 2) {
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 3) {
                    Service.getInstance().selectOption(npcId, 2);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 4) {
                    Service.getInstance().selectOption(npcId, 0);
                    Game.closePopup();
                }
                break;
            case 2:
                if (mission.task.index == 0) {
                    // Slot 0 is used only when it holds an item. The popup is closed either way,
                    // so an empty slot still ends the step.
                    if (mission.items[0] != null) {
                        Service.getInstance().useItem(0);
                    }
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 1) {
                    // This is the pattern for every walking task. If the player is already on the
                    // target map, it sets the waypoint and walks. Otherwise it only starts travel,
                    // and a later call does the walk once GameMap.currentMapId matches.
                    if (GameMap.currentMapId == 22) {
                        setWaypoint(-1);
                        walkTo(0, 1);
                        break;
                    }
                    goToMap(22, -1, -1, -1);
                }
                break;
            case 3:
                if (mission.task.index == 0) {
                    // Waits 2 seconds, then talks to the fixed NPC 4 rather than npcId and sends
                    // request(9, 0, 3). If the sleep is interrupted, the menu and request calls
                    // are skipped and the trace is printed. Control then falls into the later
                    // index checks, which cannot match index 0, so nothing else happens on that
                    // call.
                    try {
                        Thread.sleep(2000L);
                        Service.confirmMenu(4, 0, 0);
                        Service.getInstance().request(9, 0, 3);
                        Game.closePopup();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mission.task.index == 1) {
                    if (mission.items[0] != null) {
                        Service.getInstance().useItem(0);
                    }
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 2) {
                    // Tasks 2 and 3 both work on map 23 and differ only in walkTo's first
                    // argument, 1 versus 2.
                    if (GameMap.currentMapId == 23) {
                        setWaypoint(-1);
                        walkTo(1, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                    break;
                }
                if (mission.task.index == 3) {
                    if (GameMap.currentMapId == 23) {
                        setWaypoint(-1);
                        walkTo(2, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                }
                break;
            case 4:
                if (mission.task.index == 0) {
                    // Stage 4 mixes target maps: tasks 0 and 1 need map 21, and task 2 needs map
                    // 23. Tasks 1 and 2 set a fixed waypoint (209, 210) instead of -1 before
                    // walking.
                    if (GameMap.currentMapId == 21) {
                        setWaypoint(-1);
                        walkTo(-1, 1);
                        break;
                    }
                    goToMap(21, -1, -1, -1);
                    break;
                }
                if (mission.task.index == 1) {
                    if (GameMap.currentMapId == 21) {
                        setWaypoint(209);
                        walkTo(3, 1);
                        break;
                    }
                    goToMap(21, -1, -1, -1);
                    break;
                }
                if (mission.task.index == 2) {
                    if (GameMap.currentMapId == 23) {
                        setWaypoint(210);
                        walkTo(4, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                }
                break;
            case 5:
                if (mission.task.index == 0) {
                    // Same map-20 pattern for both tasks. Task 1 sets waypoint 211 and walks with
                    // first argument 54, while task 0 uses -1 and 3.
                    if (GameMap.currentMapId == 20) {
                        setWaypoint(-1);
                        walkTo(3, 1);
                        break;
                    }
                    goToMap(20, -1, -1, -1);
                    break;
                }
                if (mission.task.index == 1) {
                    if (GameMap.currentMapId == 20) {
                        setWaypoint(211);
                        walkTo(54, 1);
                        break;
                    }
                    goToMap(20, -1, -1, -1);
                }
                break;
            case 6:
                if (mission.task.index == 0) {
                    if (GameMap.currentMapId == 26) {
                        setWaypoint(-1);
                        walkTo(-1, 1);
                        break;
                    }
                    goToMap(26, -1, -1, -1);
                    break;
                }
                if (mission.task.index == 1) {
                    // Tasks 1 to 3 call goToMap with -2 as the second argument and then pause 500
                    // ms, without checking currentMapId first. For example, task 2 sends travel to
                    // map 71 on every call. An interrupt skips the break and falls through to the
                    // next index check, which cannot match the same index.
                    try {
                        super.goToMap(2, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mission.task.index == 2) {
                    try {
                        super.goToMap(71, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mission.task.index == 3) {
                    try {
                        super.goToMap(26, -2, -1, -1);
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (mission.task.index == 0) {
                    if (GameMap.currentMapId == 71) {
                        setWaypoint(-1);
                        walkTo(-1, 1);
                        break;
                    }
                    goToMap(71, -1, -1, -1);
                    break;
                }
                if (mission.task.index == 1) {
                    // Task 1 first travels to homeMapId, then confirms entry 0 and picks option 1.
                    // Tasks 6 and 11 also confirm entry 0 first to reopen the dialog. The rest
                    // only pick an option. Across tasks 1 to 15 the picks run 1, 0, 1, 1, 2, 2, 0,
                    // 2, 2, 1, 0, 1, 2, 2, 1.
                    super.goToMap(homeMapId, -2, -1, -1);
                    Service.confirmMenu(npcId, 0, 0);
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 2) {
                    Service.getInstance().selectOption(npcId, 0);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 3) {
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 4) {
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 5) {
                    Service.getInstance().selectOption(npcId, 2);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 6) {
                    Service.confirmMenu(npcId, 0, 0);
                    Service.getInstance().selectOption(npcId, 2);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 7) {
                    Service.getInstance().selectOption(npcId, 0);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 8) {
                    Service.getInstance().selectOption(npcId, 2);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 9) {
                    Service.getInstance().selectOption(npcId, 2);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 10) {
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 11) {
                    Service.confirmMenu(npcId, 0, 0);
                    Service.getInstance().selectOption(npcId, 0);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 12) {
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 13) {
                    Service.getInstance().selectOption(npcId, 2);
                    Game.closePopup();
                    break;
                }
                if (mission.task.index == 14) {
                    Service.getInstance().selectOption(npcId, 2);
                    Game.closePopup();
                    break;
                }
                // Task 15 is the last handled index. Higher indices leave stage 7 with no action.
                if (mission.task.index == 15) {
                    Service.getInstance().selectOption(npcId, 1);
                    Game.closePopup();
                }
                break;
            case 8:
                {
                    // Task 0 walks on map 26. Every other index goes home, explicitly opens
                    // npcId's menu, and confirms the first row matching the fixed label, as in
                    // stage 0.
                    if (mission.task.index == 0) {
                        if (GameMap.currentMapId == 26) {
                            setWaypoint(-1);
                            walkTo(-1, 1);
                            break;
                        }
                        goToMap(26, -1, -1, -1);
                        break;
                    }
                    super.goToMap(homeMapId, -2, -1, -1);
                    Service.openMenu(npcId);
                    Npc npc = GameData.npcs[npcId];
                    // After a match the step pauses 1 second and the break leaves the for loop. If
                    // that sleep is interrupted, the loop keeps scanning the rows after the match.
                    // The break after the loop then leaves the switch.
                    for (int i = 0; i < npc.menu.length; i++) {
                        if (npc.menu[i][0].equals("N\u00f3i chuy\u1ec7n")) {
                            try {
                                Service.confirmMenu(npcId, i, 0);
                                Game.closePopup();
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

    // The mission is complete once it reaches stage 9.
    public boolean isFinished(Char mission) {
        // Any stage of 9 or more counts as finished, and any lower stage, negative ones included,
        // does not. This matches run, which has no branch past stage 8.
        boolean finished;
        if (mission.stage >= 9) {
            finished = true;
        } else {
            finished = false;
        }
        return finished;
    }

    @Override
    public String toString() {
        return "Auto Nhi\u1ec7m V\u1ee5 10";
    }
}
