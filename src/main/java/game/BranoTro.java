/*
 * Runs a multi-stage quest one action per call: update uses task.step to pick a stage and
 * task.subStep.value to pick the action within it, sends one menu choice, NPC state change, target
 * pick or map move, then returns. Nothing here changes task.step or task.subStep, so the caller
 * must advance them and call update again. isFinished reports the end once step reaches 9. Travel
 * branches call goToMap on every call until TileMap.mapId matches, then set target and mode
 * instead. Most actions end with ActionDelay.reset(), and several branches block the calling
 * thread with Thread.sleep.
 */
package game;

// Automation for quest 10: each step travels to a map, talks to an NPC or picks a target.
public class BranoTro extends AutoTask {

    /**
     * mapId is read only in steps 7 and 8, as the destination for super.goToMap. npcId indexes
     * NpcData.templates and names the NPC for menu and state calls. A step or sub-step with no
     * matching branch does nothing.
     */
    public void update(Task task, byte mapId, byte npcId) {
        switch (task.step) {
            case 0: {
                // npcId must be a valid index into NpcData.templates, or the array access throws.
                // Each menu row needs a non-null first element, because equals is called on it.
                NpcTemplate template = NpcData.templates[npcId];
                // Pick the "talk" entry of the NPC's menu.
                for (int i = 0; i < template.menu.length; i++) {
                    if (template.menu[i][0].equals("Nói chuyện")) {
                        Service.selectMenu(npcId, i, 0);
                        ActionDelay.reset();
                        // This break leaves only the for loop, and the break after it leaves the
                        // switch. If no entry matches, nothing is sent and the delay is not reset.
                        break;
                    }
                }
                break;
            }
            case 1:
                // Sub-steps 0 to 4 set NPC states 1, 0, 1, 2, 0 in turn, and only sub-step 0 also
                // selects menu entry 0. Values above 4 reach the closing break with no action.
                if (task.subStep.value == 0) {
                    Service.selectMenu(npcId, 0, 0);
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 1) {
                    Player.getInstance().setNpcState(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 2) {
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 3) {
                    Player.getInstance().setNpcState(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 4) {
                    Player.getInstance().setNpcState(npcId, 0);
                    ActionDelay.reset();
                }
                break;
            case 2:
                if (task.subStep.value == 0) {
                    // When targets[0] is null the selection is skipped, but the delay is still
                    // reset.
                    if (task.targets[0] != null) {
                        Player.getInstance().selectTarget(0);
                    }
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 1) {
                    // Once the player is on map 22, the target is cleared with -1 and the mode is
                    // set. Otherwise travel is requested again, and this repeats on each call
                    // until arrival.
                    if (TileMap.mapId == 22) {
                        setTarget(-1);
                        setMode(0, 1);
                        break;
                    }
                    goToMap(22, -1, -1, -1);
                }
                break;
            case 3:
                if (task.subStep.value == 0) {
                    try {
                        // Waits 2000 ms before sending the menu choice and the action. If
                        // interrupted, the stack trace is printed and neither message is sent. The
                        // later checks don't match sub-step 0, so the call ends at the closing
                        // break.
                        Thread.sleep(2000L);
                        Service.selectMenu(4, 0, 0);
                        Player.getInstance().sendAction(9, 0, 3);
                        ActionDelay.reset();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (task.subStep.value == 1) {
                    if (task.targets[0] != null) {
                        Player.getInstance().selectTarget(0);
                    }
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 2) {
                    // Sub-steps 2 and 3 both need map 23 and differ only in the mode passed, 1 or
                    // 2.
                    if (TileMap.mapId == 23) {
                        setTarget(-1);
                        setMode(1, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                    break;
                }
                if (task.subStep.value == 3) {
                    if (TileMap.mapId == 23) {
                        setTarget(-1);
                        setMode(2, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                }
                break;
            case 4:
                if (task.subStep.value == 0) {
                    if (TileMap.mapId == 21) {
                        setTarget(-1);
                        setMode(-1, 1);
                        break;
                    }
                    goToMap(21, -1, -1, -1);
                    break;
                }
                if (task.subStep.value == 1) {
                    if (TileMap.mapId == 21) {
                        // Unlike sub-step 0 on the same map, this sets target 209 instead of
                        // clearing it with -1.
                        setTarget(209);
                        setMode(3, 1);
                        break;
                    }
                    goToMap(21, -1, -1, -1);
                    break;
                }
                if (task.subStep.value == 2) {
                    if (TileMap.mapId == 23) {
                        setTarget(210);
                        setMode(4, 1);
                        break;
                    }
                    goToMap(23, -1, -1, -1);
                }
                break;
            case 5:
                if (task.subStep.value == 0) {
                    if (TileMap.mapId == 20) {
                        setTarget(-1);
                        setMode(3, 1);
                        break;
                    }
                    goToMap(20, -1, -1, -1);
                    break;
                }
                if (task.subStep.value == 1) {
                    if (TileMap.mapId == 20) {
                        setTarget(211);
                        setMode(54, 1);
                        break;
                    }
                    goToMap(20, -1, -1, -1);
                }
                break;
            case 6:
                if (task.subStep.value == 0) {
                    if (TileMap.mapId == 26) {
                        setTarget(-1);
                        setMode(-1, 1);
                        break;
                    }
                    goToMap(26, -1, -1, -1);
                    break;
                }
                if (task.subStep.value == 1) {
                    try {
                        // Sub-steps 1 to 3 travel to maps 2, 71 and 26 in turn, passing -2 as the
                        // second argument, then pause 500 ms. On interrupt nothing more happens
                        // for this call, because the remaining checks test other sub-step values.
                        super.goToMap(2, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (task.subStep.value == 2) {
                    try {
                        super.goToMap(71, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (task.subStep.value == 3) {
                    try {
                        super.goToMap(26, -2, -1, -1);
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (task.subStep.value == 0) {
                    if (TileMap.mapId == 71) {
                        setTarget(-1);
                        setMode(-1, 1);
                        break;
                    }
                    goToMap(71, -1, -1, -1);
                    break;
                }
                if (task.subStep.value == 1) {
                    // Travels to the mapId argument and sends the menu choice in the same call,
                    // without checking that TileMap.mapId has changed.
                    super.goToMap(mapId, -2, -1, -1);
                    Service.selectMenu(npcId, 0, 0);
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                // Sub-steps 1 to 15 set NPC states 1, 0, 1, 1, 2, 2, 0, 2, 2, 1, 0, 1, 2, 2, 1 in
                // order. Sub-steps 1, 6 and 11 also select menu entry 0 first. Values above 15 do
                // nothing.
                if (task.subStep.value == 2) {
                    Player.getInstance().setNpcState(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 3) {
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 4) {
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 5) {
                    Player.getInstance().setNpcState(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 6) {
                    Service.selectMenu(npcId, 0, 0);
                    Player.getInstance().setNpcState(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 7) {
                    Player.getInstance().setNpcState(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 8) {
                    Player.getInstance().setNpcState(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 9) {
                    Player.getInstance().setNpcState(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 10) {
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 11) {
                    Service.selectMenu(npcId, 0, 0);
                    Player.getInstance().setNpcState(npcId, 0);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 12) {
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 13) {
                    Player.getInstance().setNpcState(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 14) {
                    Player.getInstance().setNpcState(npcId, 2);
                    ActionDelay.reset();
                    break;
                }
                if (task.subStep.value == 15) {
                    Player.getInstance().setNpcState(npcId, 1);
                    ActionDelay.reset();
                }
                break;
            case 8: {
                if (task.subStep.value == 0) {
                    if (TileMap.mapId == 26) {
                        setTarget(-1);
                        setMode(-1, 1);
                        break;
                    }
                    goToMap(26, -1, -1, -1);
                    break;
                }
                // Any sub-step other than 0 reaches here. It travels to mapId, opens the NPC's
                // menu, and then picks the talk entry.
                super.goToMap(mapId, -2, -1, -1);
                Service.openMenu(npcId);
                NpcTemplate template = NpcData.templates[npcId];
                // Pick the "talk" entry of the NPC's menu.
                for (int i = 0; i < template.menu.length; i++) {
                    if (template.menu[i][0].equals("Nói chuyện")) {
                        try {
                            Service.selectMenu(npcId, i, 0);
                            ActionDelay.reset();
                            // The break inside try ends the for loop after the first match. If the
                            // sleep is interrupted, the catch lets the loop keep scanning, so a
                            // later row with the same label would also be selected.
                            Thread.sleep(1000L);
                            break;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            // Covers step 9 and above, which isFinished treats as done, and negative steps.
            default:
                break;
        }
    }

    public boolean isFinished(Task task) {
        boolean finished;
        // For example, step 8 gives false and step 9 gives true. Negative steps give false.
        if (task.step >= 9) {
            finished = true;
        } else {
            finished = false;
        }
        return finished;
    }

    @Override
    public String toString() {
        // Returns a fixed label, the same for every instance.
        return "Auto Nhiệm Vụ 10";
    }
}
