/*
 * Drives a scripted sequence for one task as a two-level state machine. Each call to runStep reads
 * state.phase (0 to 8) and state.step.value and performs a short burst of actions: pressing a
 * table row via StageScreen, tapping or dispatching through AppDevice, or calling the inherited
 * setTarget, setLevel and setNext. Most taps end with AppClock.tick(). Many steps compare
 * DialTimer.mode with an expected value. On a match they call setLevel and setNext and return;
 * otherwise they call setTarget with that value. isReady reports true once the phase reaches 9 or
 * more.
 */
package h;

/**
 * Instances hold no fields of their own; all progress is read from the TaskState passed in, so one
 * object can serve any state.
 */
public class AutoTaskTen extends TaskBase {

    /**
     * Nothing here writes state.phase or state.step.value. A phase and step pair that matches no
     * branch does nothing, for example phase 1 with step 5, which falls to the closing break. A
     * negative or too-large stage makes the StageTable.entries lookup throw. quest is used only by
     * the super.setTarget calls in phases 7 and 8.
     */
    @Override
    public void runStep(TaskState state, byte quest, byte stage) {
        switch (state.phase) {
            case 0: {
                // Press the talk option of the stage's entry.
                TableEntry entry = StageTable.entries[stage];
                // Rows are scanned in order and only the first whose first cell equals the label
                // is pressed. If no row matches, nothing is pressed and the clock is not ticked.
                for (int i = 0; i < entry.rows.length; i++) {
                    if (entry.rows[i][0].equals("N\u00f3i chuy\u1ec7n")) {
                        StageScreen.pressAt(stage, i, 0);
                        AppClock.tick();
                        break;
                    }
                }
                break;
            }
            case 1: {
                // Step 0 presses the entry's first row and taps index 1. Steps 1 to 4 then tap
                // indices 0, 1, 2 and 0, each followed by a tick.
                if (state.step.value == 0) {
                    StageScreen.pressAt(stage, 0, 0);
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 1) {
                    AppDevice.value().tapAt(stage, 0);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 2) {
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 3) {
                    AppDevice.value().tapAt(stage, 2);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 4) {
                    AppDevice.value().tapAt(stage, 0);
                    AppClock.tick();
                    break;
                }
                break;
            }
            case 2: {
                if (state.step.value == 0) {
                    // The dispatch happens only when the first queue slot is non-null, but the
                    // tick runs either way.
                    if (state.queue[0] != null) {
                        AppDevice.value().dispatch(0);
                    }
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 1) {
                    // This guard pattern recurs below. If DialTimer.mode already equals 22,
                    // setLevel(-1) and setNext(0, 1) run and the method returns; otherwise
                    // setTarget(22, -1, -1, -1) is called. The return has the same effect as a
                    // break, since nothing follows the switch.
                    if (DialTimer.mode == 22) {
                        setLevel(-1);
                        setNext(0, 1);
                        return;
                    }
                    setTarget(22, -1, -1, -1);
                    break;
                }
                break;
            }
            case 3: {
                if (state.step.value == 0) {
                    // The 2000 ms sleep comes before the press, travel and tick. If it is
                    // interrupted, the trace is printed and the break is skipped. The later step
                    // checks then run, but with step still 0 none match, so the call ends with
                    // nothing pressed.
                    try {
                        Thread.sleep(2000L);
                        // Unlike the other presses, this one uses the fixed table index 4 rather
                        // than stage.
                        StageScreen.pressAt(4, 0, 0);
                        AppDevice.value().travelTo(9, 0, 3);
                        AppClock.tick();
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (state.step.value == 1) {
                    if (state.queue[0] != null) {
                        AppDevice.value().dispatch(0);
                    }
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 2) {
                    if (DialTimer.mode == 23) {
                        setLevel(-1);
                        setNext(1, 1);
                        return;
                    }
                    setTarget(23, -1, -1, -1);
                    break;
                }
                // Steps 2 and 3 wait for the same mode, 23, and differ only in the first setNext
                // argument (1 versus 2).
                if (state.step.value == 3) {
                    if (DialTimer.mode == 23) {
                        setLevel(-1);
                        setNext(2, 1);
                        return;
                    }
                    setTarget(23, -1, -1, -1);
                    break;
                }
                break;
            }
            case 4: {
                if (state.step.value == 0) {
                    if (DialTimer.mode == 21) {
                        setLevel(-1);
                        setNext(-1, 1);
                        return;
                    }
                    setTarget(21, -1, -1, -1);
                    break;
                }
                // Steps 1 and 2 pass real levels to setLevel (209 and 210), where step 0 passes
                // -1. They also wait for different modes: 21 and 23.
                if (state.step.value == 1) {
                    if (DialTimer.mode == 21) {
                        setLevel(209);
                        setNext(3, 1);
                        return;
                    }
                    setTarget(21, -1, -1, -1);
                    break;
                }
                if (state.step.value == 2) {
                    if (DialTimer.mode == 23) {
                        setLevel(210);
                        setNext(4, 1);
                        return;
                    }
                    setTarget(23, -1, -1, -1);
                    break;
                }
                break;
            }
            case 5: {
                if (state.step.value == 0) {
                    if (DialTimer.mode == 20) {
                        setLevel(-1);
                        setNext(3, 1);
                        return;
                    }
                    setTarget(20, -1, -1, -1);
                    break;
                }
                // On a match, step 1 passes 211 to setLevel and 54 as the first setNext argument.
                if (state.step.value == 1) {
                    if (DialTimer.mode == 20) {
                        setLevel(211);
                        setNext(54, 1);
                        return;
                    }
                    setTarget(20, -1, -1, -1);
                    break;
                }
                break;
            }
            case 6: {
                if (state.step.value == 0) {
                    if (DialTimer.mode == 26) {
                        setLevel(-1);
                        setNext(-1, 1);
                        return;
                    }
                    setTarget(26, -1, -1, -1);
                    break;
                }
                if (state.step.value == 1) {
                    // Steps 1 to 3 call super.setTarget with -2 as the second argument, for
                    // targets 2, 71 and 26, each followed by a 500 ms sleep. An interrupted sleep
                    // prints the trace and lets the later step checks run, none of which match the
                    // same step.
                    try {
                        super.setTarget(2, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (state.step.value == 2) {
                    try {
                        super.setTarget(71, -2, -1, -1);
                        Thread.sleep(500L);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (state.step.value == 3) {
                    try {
                        super.setTarget(26, -2, -1, -1);
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 7: {
                if (state.step.value == 0) {
                    if (DialTimer.mode == 71) {
                        setLevel(-1);
                        setNext(-1, 1);
                        return;
                    }
                    setTarget(71, -1, -1, -1);
                    break;
                }
                // Step 1 first calls super.setTarget with the quest byte, then presses the first
                // row and starts a tap run. Across steps 1 to 15 the tapped indices are 1, 0, 1,
                // 1, 2, 2, 0, 2, 2, 1, 0, 1, 2, 2, 1. Steps 6 and 11 re-press the first row before
                // their tap.
                if (state.step.value == 1) {
                    super.setTarget(quest, -2, -1, -1);
                    StageScreen.pressAt(stage, 0, 0);
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 2) {
                    AppDevice.value().tapAt(stage, 0);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 3) {
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 4) {
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 5) {
                    AppDevice.value().tapAt(stage, 2);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 6) {
                    StageScreen.pressAt(stage, 0, 0);
                    AppDevice.value().tapAt(stage, 2);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 7) {
                    AppDevice.value().tapAt(stage, 0);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 8) {
                    AppDevice.value().tapAt(stage, 2);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 9) {
                    AppDevice.value().tapAt(stage, 2);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 10) {
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 11) {
                    StageScreen.pressAt(stage, 0, 0);
                    AppDevice.value().tapAt(stage, 0);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 12) {
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 13) {
                    AppDevice.value().tapAt(stage, 2);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 14) {
                    AppDevice.value().tapAt(stage, 2);
                    AppClock.tick();
                    break;
                }
                if (state.step.value == 15) {
                    AppDevice.value().tapAt(stage, 1);
                    AppClock.tick();
                    break;
                }
                break;
            }
            case 8: {
                if (state.step.value == 0) {
                    if (DialTimer.mode == 26) {
                        setLevel(-1);
                        setNext(-1, 1);
                        return;
                    }
                    setTarget(26, -1, -1, -1);
                    break;
                }
                // Every step other than 0 reaches here, not only step 1. Each such call repeats
                // the super.setTarget, the loadSlot and the row search.
                super.setTarget(quest, -2, -1, -1);
                StageScreen.loadSlot(stage);
                TableEntry entry = StageTable.entries[stage];
                // This is the same first-match search as phase 0, with a 1000 ms pause after the
                // tick. An interrupted pause skips the break, so the loop keeps scanning and may
                // press a later matching row as well.
                for (int i = 0; i < entry.rows.length; i++) {
                    if (entry.rows[i][0].equals("N\u00f3i chuy\u1ec7n")) {
                        try {
                            StageScreen.pressAt(stage, i, 0);
                            AppClock.tick();
                            Thread.sleep(1000L);
                            break;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            // Phases below 0 or above 8 do nothing here; isReady treats 9 and above as finished.
            default:
                break;
        }
    }

    /**
     * Only the phase is checked; the step counter plays no part, so phase 9 with any step value
     * counts as ready.
     */
    @Override
    public boolean isReady(TaskState state) {
        return state.phase >= 9;
    }

    /**
     * Returns a fixed label, independent of any task state.
     */
    @Override
    public String toString() {
        return "Auto Nhi\u1ec7m V\u1ee5 10";
    }
}
