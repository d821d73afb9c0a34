package game;

/**
 * State machine kept in the two static flags. Neither set: travel to the configured map and zone,
 * then send 11211 to the listed names. Only confirmPending set: on map 110 send 11212 with "1000".
 * Both set: on map 160, attack a listed character.
 */
public final class BranoTro extends AutoFeature {
    private static boolean ignoreBackKeyWhileBusy = false;
    private static boolean confirmPending = false;

    private long lastActionTimeA;
    private long lastActionTimeB;
    private long lastActionTimeC;
    private long lastActionTimeD = 0;

    static {
        Static.regClass(32);
        cinitclone();
    }

    @Override
    public final String toString() {
        return "Lôi win";
    }

    public static void cinitclone() {
        confirmPending = false;
        ignoreBackKeyWhileBusy = false;
    }

    @Override
    public final void onUpdate() {
        if (isWaiting()) {
            if (MapState.mapId == 160) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {}
            } else {
                AutoFeature.setWaiting(true);
            }
        } else if (!confirmPending && !ignoreBackKeyWhileBusy) {
            // Map 110 moves the machine into the confirm step whatever map and zone are
            // configured.
            if (MapState.mapId == 110) {
                confirmPending = true;
                ignoreBackKeyWhileBusy = false;
            } else if (MapState.mapId == AutoConfig.mapId && MapState.zoneId == AutoConfig.zoneId) {
                GameChar waypoint = GameScreen.getChar(0);
                if (GameChar.myChar().x == waypoint.x && GameChar.myChar().y == waypoint.y) {
                    // Send the command for every listed name that is present, at most once per 5 seconds.
                    for (int i = 0; i < GameScreen.chars.size(); i++) {
                        String[] names = Util.split(AutoConfig.targetNames, ",");
                        for (int j = 0; j < names.length; j++) {
                            GameChar c = (GameChar) GameScreen.chars.elementAt(i);
                            if (names[j].equals(c.name) && System.currentTimeMillis() - lastActionTimeC >= 5000L) {
                                GameScreen.resetState(0);
                                GameScreen.setMode(0, 3, 0);
                                Service.getInstance().sendCommand((short) 11211, names[j]);
                                DialogHelper.hideAll();
                                lastActionTimeC = System.currentTimeMillis();
                            }
                        }
                    }
                } else {
                    GameChar.moveTo(waypoint.x, waypoint.y);
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {}
                }
            } else if (MapState.mapId != AutoConfig.mapId) {
                if (MapState.mapId != 160 && MapState.mapId != 129 && MapState.mapId != 149) {
                    teleport(AutoConfig.mapId, AutoConfig.zoneId, -1, -1);
                } else {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {}
                    AutoFeature.leaveMap();
                }
            } else {
                // Reached only when on the configured map but in another zone.
                AutoFeature.changeZone(AutoConfig.zoneId);
            }
        } else if (confirmPending && !ignoreBackKeyWhileBusy) {
            if (MapState.mapId == 160) {
                lastActionTimeA = System.currentTimeMillis();
                confirmPending = true;
                ignoreBackKeyWhileBusy = true;
            } else if (MapState.mapId == 110) {
                GameChar waypoint = GameScreen.getChar(0);
                if (GameChar.myChar().x == waypoint.x && GameChar.myChar().y == waypoint.y) {
                    // lastActionTimeD is stamped after the 3 s sleep, so sends of 11212 are at
                    // least 6 s apart.
                    if (System.currentTimeMillis() - lastActionTimeD >= 3000L) {
                        GameScreen.resetState(0);
                        GameScreen.setMode(0, 1, 0);
                        Service.getInstance().sendCommand((short) 11212, "1000");
                        DialogHelper.hideAll();
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {}
                        lastActionTimeD = System.currentTimeMillis();
                    }
                } else {
                    GameChar.moveTo(waypoint.x, waypoint.y);
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {}
                    // Stamping here delays the first 11212 send until 3 s after the last move
                    // step.
                    lastActionTimeD = System.currentTimeMillis();
                }
            }
        } else if (confirmPending && ignoreBackKeyWhileBusy) {
            // Leaving map 160 clears both flags, so the next tick starts the cycle again from the
            // travel step.
            if (MapState.mapId != 160) {
                confirmPending = false;
                ignoreBackKeyWhileBusy = false;
                lastActionTimeA = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastActionTimeA >= 59000L) {
                GameChar target = null;
                for (int i = 0; i < GameScreen.chars.size(); i++) {
                    String[] names = Util.split(AutoConfig.targetNames, ",");
                    for (int j = 0; j < names.length; j++) {
                        GameChar c = (GameChar) GameScreen.chars.elementAt(i);
                        // The break leaves only the inner loop; the outer loop keeps scanning, so
                        // the last listed character in GameScreen.chars becomes the target.
                        if (c.name.equals(names[j])) {
                            target = c;
                            break;
                        }
                    }
                }
                // With no listed name present, both flags are cleared and the cycle restarts.
                if (target == null) {
                    confirmPending = false;
                    ignoreBackKeyWhileBusy = false;
                    lastActionTimeA = System.currentTimeMillis();
                } else if (AutoFeature.selectedSkill != null && target.hp > 0) {
                    Skill skill = AutoFeature.selectedSkill;
                    GameChar me = GameChar.myChar();
                    if (skill.template.type == 2) {
                        Service.getInstance().selectSkill(skill.template.id);
                        Service.getInstance().useBuff();
                    } else {
                        // Move closer when the target is out of the skill's range.
                        if ((skill.template.type == 1 || skill.template.type == 3)
                                && (MathUtil.abs(me.x - target.x) > skill.rangeX + 30
                                        || MathUtil.abs(me.y - target.y) > skill.rangeY + 30)
                                && System.currentTimeMillis() - lastActionTimeB > 1500L) {
                            AutoFeature.approach(target);
                            lastActionTimeB = System.currentTimeMillis();
                        }
                        AutoFeature.targetMobs.removeAllElements();
                        AutoFeature.targetChars.removeAllElements();
                        AutoFeature.targetChars.addElement(target);
                        Service.getInstance().selectSkill(skill.template.id);
                        Service.getInstance().sendAttack(AutoFeature.targetMobs, AutoFeature.targetChars, 2);
                    }
                    // The 50 ms margin means a skill with coolDown 1000 is marked used only once
                    // 1050 ms have passed since lastUseTime.
                    if (System.currentTimeMillis() - skill.lastUseTime >= skill.coolDown + 50L) {
                        skill.lastUseTime = System.currentTimeMillis();
                        skill.inUse = true;
                        if (!Util.skillLocked) {
                            me.setSkillPaint(GameScreen.skillPaints[skill.template.id], 0);
                        }
                    }
                    lastTickTime = System.currentTimeMillis();
                }
            }
        }
    }

    public final void onDispose() {
        // Both flags are cleared so a restarted task begins at the travel step.
        super.stopTask();
        confirmPending = false;
        ignoreBackKeyWhileBusy = false;
    }

    public static void clears() {
        ignoreBackKeyWhileBusy = false;
        confirmPending = false;
    }
}
