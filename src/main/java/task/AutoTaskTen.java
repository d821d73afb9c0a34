/*
 * Drives one scripted task as a state machine: each runStep call reads state.stage to pick a phase
 * and state.hub.value to pick a sub-step within it, then sends one action. Dialogue phases find a
 * talk option by its label or emit numbered choices through Unit.stepCode(). Travel phases check
 * Area.current and either call queueSkip and setMark when already in the target area or call
 * runAction with that area number. Sub-steps that send a choice call Tracker.advance() afterwards,
 * while the area checks do not; isReady reports completion once the stage passes the last handled
 * phase.
 */
package task;

/**
 * Declares no fields of its own; progress lives in the TaskState passed in and in the static
 * members of Area, Steps, Sink and Tracker that it reads and calls.
 */
public class AutoTaskTen
        extends BaseTask {

    /**
     * mode is used only in stages 7 and 8, as the first argument to super.runAction; slot indexes
     * Steps.entries and addresses every Sink and emit call; a stage outside 0 to 8 matches no case
     * and does nothing.
     */
    public void runStep(TaskState state,
            byte mode, byte slot) {
        switch (state.stage) {
            case 0: {
                Entry entry = Steps.entries[slot];
                // pick the "talk" option from the menu
                for (int i = 0; i < entry.lines.length; i++) {
                    if (entry.lines[i][0].equals("Nói chuyện")) {
                        // The row index i is sent, not the label, so the row's position in
                        // entry.lines is what counts; the break keeps only the first match, and if
                        // no row matches nothing is sent and Tracker.advance() is not called.
                        Sink.sendTo(slot, i, 0);
                        Tracker.advance();
                        break;
                    }
                }
                break;
            }

            case 1:
                // The five sub-steps emit choices 1, 0, 1, 2, 0 in turn; only sub-step 0 first
                // calls Sink.sendTo(slot, 0, 0), and a hub value above 4 does nothing.
                if (state.hub.value == 0) {
                    Sink.sendTo(slot, 0, 0);
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();

                } else if (state.hub.value == 1) {
                    Unit.stepCode().emit(slot, 0);
                    Tracker.advance();
                } else if (state.hub.value == 2) {
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();
                } else if (state.hub.value == 3) {
                    Unit.stepCode().emit(slot, 2);
                    Tracker.advance();
                } else if (state.hub.value == 4) {
                    Unit.stepCode().emit(slot, 0);
                    Tracker.advance();
                }
                break;

            case 2:
                if (state.hub.value == 0) {
                    // fetch(0) runs only when the first queue entry is present, but
                    // Tracker.advance() is called either way.
                    if (state.queue[0] != null)
                        Unit.stepCode().fetch(0);
                    Tracker.advance();
                } else if (state.hub.value == 1) {

                    // The travel pattern repeated in later stages: inside area 22 the skip is
                    // queued and mark 0 set; elsewhere runAction gets 22 and no mark is set on
                    // this call.
                    if (Area.current == 22) {
                        queueSkip(-1);
                        setMark(0, 1);
                    } else {
                        runAction(22, -1, -1, -1);
                        break;
                    }

                }
                break;

            case 3:
                if (state.hub.value == 0) {
                    try {
                        // The 2000 ms pause comes before both sends; if it is interrupted, the
                        // catch skips the sends and Tracker.advance() together.
                        Thread.sleep(2000);
                        Sink.sendTo(4, 0, 0);
                        Unit.stepCode().perform(9, 0, 3);
                        Tracker.advance();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else if (state.hub.value == 1) {
                    if (state.queue[0] != null)
                        Unit.stepCode().fetch(0);
                    Tracker.advance();
                } else if (state.hub.value == 2) {

                    // Sub-steps 2 and 3 both need area 23 but set marks 1 and 2 respectively.
                    if (Area.current == 23) {
                        queueSkip(-1);
                        setMark(1, 1);
                    } else {
                        runAction(23, -1, -1, -1);
                        break;
                    }
                } else if (state.hub.value == 3) {
                    if (Area.current == 23) {
                        queueSkip(-1);
                        setMark(2, 1);
                    } else {
                        runAction(23, -1, -1,
                                -1);
                    }
                }
                break;

            case 4:
                if (state.hub.value == 0) {
                    // Sub-step 0 sets mark -1, as stages 6, 7 and 8 also do on their first travel
                    // step.
                    if (Area.current == 21) {
                        queueSkip(-1);
                        setMark(-1, 1);
                    } else {
                        runAction(21, -1, -1,
                                -1);
                    }
                    break;

                } else if (state.hub.value == 1) {
                    if (Area.current == 21) {
                        // Here queueSkip gets 209, and 210 in the next sub-step, where the other
                        // travel branches pass -1.
                        queueSkip(209);
                        setMark(3, 1);
                    } else {
                        runAction(21, -1, -1,
                                -1);
                        break;
                    }
                } else if (state.hub.value == 2) {
                    if (Area.current == 23) {
                        queueSkip(210);
                        setMark(4, 1);
                    } else {
                        runAction(23, -1, -1,
                                -1);
                    }
                }
                break;

            case 5:
                if (state.hub.value == 0) {
                    if (Area.current == 20) {
                        queueSkip(-1);
                        setMark(3, 1);
                    } else {
                        runAction(20, -1, -1,
                                -1);
                    }
                } else if (state.hub.value == 1) {
                    if (Area.current == 20) {
                        // queueSkip gets 211 here, and the mark index is 54 rather than a small
                        // number.
                        queueSkip(211);
                        setMark(54, 1);
                    } else {
                        runAction(20, -1, -1,
                                -1);
                        break;
                    }
                }
                break;

            case 6:
                if (state.hub.value == 0) {
                    if (Area.current == 26) {
                        queueSkip(-1);
                        setMark(-1, 1);
                    } else {
                        runAction(26, -1, -1,
                                -1);
                    }
                    break;
                } else if (state.hub.value == 1) {
                    try {
                        // super.runAction calls the BaseTask implementation directly with -2 as
                        // the second argument, unlike the -1 the travel branches pass; sub-steps
                        // 1, 2 and 3 target 2, 71 and 26, each followed by a 500 ms pause, and no
                        // Tracker.advance() is called in this stage.
                        super.runAction(2, -2, -1, -1);
                        Thread.sleep(500);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // These are separate ifs, not else-if, but hub.value holds one value so at most
                // one matches; an interrupted sleep in an earlier branch drops through them to the
                // final break.
                if (state.hub.value == 2) {
                    try {
                        super.runAction(71, -2, -1, -1);
                        Thread.sleep(500);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (state.hub.value == 3) {
                    try {
                        super.runAction(26, -2, -1, -1);
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 7:
                if (state.hub.value == 0) {
                    if (Area.current == 71) {
                        queueSkip(-1);
                        setMark(-1, 1);

                    } else {
                        runAction(71, -1, -1,
                                -1);
                    }
                    break;

                } else if (state.hub.value == 1) {
                    // Sub-steps 1 to 15 form three runs of five emits, 1,0,1,1,2 then 2,0,2,2,1
                    // then 0,1,2,2,1; each run opens with Sink.sendTo(slot, 0, 0) at sub-steps 1,
                    // 6 and 11, and only sub-step 1 also calls super.runAction with the caller's
                    // mode.
                    super.runAction(mode, -2, -1, -1);
                    Sink.sendTo(slot, 0, 0);
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();
                } else if (state.hub.value == 2) {
                    Unit.stepCode().emit(slot, 0);
                    Tracker.advance();
                } else if (state.hub.value == 3) {
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();
                } else if (state.hub.value == 4) {
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();
                } else if (state.hub.value == 5) {
                    Unit.stepCode().emit(slot, 2);
                    Tracker.advance();
                } else if (state.hub.value == 6) {
                    Sink.sendTo(slot, 0, 0);
                    Unit.stepCode().emit(slot, 2);
                    Tracker.advance();
                } else if (state.hub.value == 7) {
                    Unit.stepCode().emit(slot, 0);
                    Tracker.advance();
                } else if (state.hub.value == 8) {
                    Unit.stepCode().emit(slot, 2);
                    Tracker.advance();
                } else if (state.hub.value == 9) {
                    Unit.stepCode().emit(slot, 2);
                    Tracker.advance();
                } else if (state.hub.value == 10) {
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();
                } else if (state.hub.value == 11) {
                    Sink.sendTo(slot, 0, 0);
                    Unit.stepCode().emit(slot, 0);
                    Tracker.advance();
                } else if (state.hub.value == 12) {
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();
                } else if (state.hub.value == 13) {
                    Unit.stepCode().emit(slot, 2);
                    Tracker.advance();
                } else if (state.hub.value == 14) {
                    Unit.stepCode().emit(slot, 2);
                    Tracker.advance();
                } else if (state.hub.value == 15) {
                    Unit.stepCode().emit(slot, 1);
                    Tracker.advance();
                }
                break;

            case 8: {

                if (state.hub.value == 0) {
                    if (Area.current == 26) {
                        queueSkip(-1);
                        setMark(-1, 1);
                    } else {
                        runAction(26, -1, -1,
                                -1);
                    }
                    break;
                }
                // Every hub value other than 0 reaches this point, not just 1, so each such call
                // repeats the request and the talk-option search.
                super.runAction(mode, -2, -1, -1);
                Sink.request(slot);
                Entry entry = Steps.entries[slot];

                for (int i = 0; i < entry.lines.length; i++) {
                    if (entry.lines[i][0].equals("Nói chuyện")) {
                        try {
                            Sink.sendTo(slot, i, 0);

                            Tracker.advance();

                            // The 1000 ms pause follows Tracker.advance(); if it is interrupted
                            // the break is skipped and the loop keeps checking later rows, so a
                            // further matching row would be sent and advanced too.
                            Thread.sleep(1000);
                            break;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Stage 9 is one past the last case runStep handles, so any stage from 9 upward counts as
     * finished.
     */
    public boolean isReady(TaskState state) { return state.stage >= 9; }

    /**
     * Returns a fixed display label rather than any state.
     */
    @Override
    public String toString() { return "Auto Nhiệm Vụ 10"; }
}
