/*
 * Animates a sprite strip picked by a state code. advance() raises a frame counter, and draw()
 * hands that counter, scaled by the strip's frame size, to the renderer along with the stored
 * width and height. State 0 steps on every call, while states 1 to 5 step on every second call.
 */
package app.io4;

public final class Animator {
    /**
     * Picks both the sheet and the stepping rule. A value outside 0 to 5 makes advance and draw do
     * nothing.
     */
    private int state;
    public int counter = 0;
    private int width, height;
    /**
     * Counts calls only for states 1 to 5. Four calls raise counter by two.
     */
    private int tick = 0;
    public Animator(int width, int height, int state) {
        this.width = width;
        this.height = height;
        this.state = state;
    }

    public final void advance() {
        if (state == 0) {
            counter++;
        } else if (state == 1) {
            // advance one frame every second tick
            tick++;
            if (tick % 2 == 0) {
                counter++;
            }
        } else if (state == 2 || state == 3 || state == 4 || state == 5) {
            // States 2 to 5 step at the same half rate as state 1.
            tick++;
            if (tick % 2 == 0) {
                counter++;
            }
        }
    }

    // draws the current frame of the strip that belongs to the state
    public final void draw(Renderer canvas) {
        if (state == 0) {
            canvas.drawRegion(
                Sprites.sheet3x3,
                0, counter * 3, 3, 3, 0, width, height, 0);

        } else if (state == 1) {
            canvas.drawRegion(
                Sprites.sheet20x20,
                0, counter * 20, 20, 20, 0, width, height, 33);

        } else if (state == 2) {
            // States 2 to 5 pass width plus 20 and height plus 4 instead of the plain values.
            canvas.drawRegion(
                Sprites.sheet14x15,
                0, counter * 15, 14, 15, 0, width + 20, height + 4, 20);


        } else if (state == 3) {
            canvas.drawRegion(
                Sprites.sheet8x8A,
                0, counter << 3, 8, 8, 0, width + 20, height + 4, 20);


        } else if (state == 4) {
            canvas.drawRegion(
                Sprites.sheet8x8B,
                0, counter << 3, 8, 8, 0, width + 20, height + 4, 20);


        } else if (state == 5) {
            canvas.drawRegion(
                Sprites.sheet14x14,
                0, counter * 14, 14, 14, 0, width + 20, height + 4, 20);
        }
    }
}
