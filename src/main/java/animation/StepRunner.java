/*
 * Advances and draws a frame-strip animation whose sheet, frame size and placement depend on the
 * state given at construction. advance raises step, and run passes step times the frame size to
 * the target, so frames lie in a strip. States 2 to 5 shift the position by 20 and 4, and any
 * other state neither steps nor draws.
 */
package animation;

public final class StepRunner {
    private int state;
    public int step = 0;
    private int offsetA;
    /**
     * Counts calls only to halve the step rate, e.g. four calls in state 1 give step 2.
     */
    private int counter = 0;
    private int offsetB;

    public StepRunner(int a, int b, int s) {
        this.offsetA = a;
        this.offsetB = b;
        this.state = s;
    }

    // State 0 steps on every call; the other known states step on every second call.
    public final void advance() {
        if (state == 1) {
            counter++;
            // This class never resets or wraps step.
            if (counter % 2 == 0) step++;
        } else if (state == 0) {
            step++;
        } else if (state == 2 || state == 3 || state == 4 || state == 5) {
            counter++;
            if (counter % 2 == 0) step++;
        }
    }

    public final void run(Target t) {
        if (state == 0) {
            t.drawFrame(
                Sprites.SHEET_3PX,
                0, step*3, 3, 3, 0, offsetA, offsetB, 0);
        } else if (state == 1) {
            t.drawFrame(
                Sprites.SHEET_20PX,
                0, step*20, 20, 20, 0, offsetA, offsetB, 33);
        } else if (state == 2) {
            t.drawFrame(
                Sprites.SHEET_15PX,
                0, step*15, 14, 15, 0, offsetA+20, offsetB+4, 20);
        } else if (state == 3) {
            // step<<3 equals step*8, so step 2 gives 16.
            t.drawFrame(
                Sprites.SHEET_8PX,
                0, step<<3, 8, 8, 0, offsetA+20, offsetB+4, 20);
        } else if (state == 4) {
            t.drawFrame(
                Sprites.SHEET_8PX_ALT,
                0, step<<3, 8, 8, 0, offsetA+20, offsetB+4, 20);
        } else if (state == 5) {
            t.drawFrame(
                Sprites.SHEET_14PX,
                0, step*14, 14, 14, 0, offsetA+20, offsetB+4, 20);
        }
    }
}
