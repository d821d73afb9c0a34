/*
 * Keeps an animation frame counter and draws the matching frame through a Renderer. The
 * no-argument advance bumps the public counter once per tick, and advance(Renderer) reads it to
 * pick a horizontal slice of the current mode's sheet. It passes offset and limit along as draw
 * arguments. Modes other than 0 to 5 neither count nor draw.
 */
package app.io8;

/**
 * Animated sprite whose frame counter advances on every call or on every
 * second call, depending on its mode.
 */
public final class StateMachine {

    private int offset;
    private int limit;
    private int mode;

    public int counter = 0;
    /**
     * Counts calls only in modes 1 to 5 so that counter rises on even counts; four calls give
     * steps 4 and counter 2.
     */
    private int steps;

    public StateMachine(int initialOffset, int initialLimit, int initialMode) {
        this.offset = initialOffset;
        this.limit = initialLimit;
        this.mode = initialMode;
    }

    /**
     * Advances the frame counter: every call in mode 0, every second call in modes 1 to 5.
     */
    public final void advance() {
        if (mode == 1) {
            steps++;
            if (steps % 2 == 0) counter++;
        } else if (mode == 0) {
            counter++;
        } else if (mode == 2 || mode == 3 || mode == 4 || mode == 5) {
            steps++;
            if (steps % 2 == 0) counter++;
        }
    }

    /**
     * Passes the current frame of this mode's sheet, with its position, to the target.
     */
    public final void advance(Renderer target) {
        if (this.mode == 0) {
            target.advance(
                SpriteSheets.MODE_0,
                0,
                counter * 3, 3, 3,
                0,
                offset,
                limit,
                0
            );
        }
        else if (this.mode == 1) {
            // The source x is counter times the 20-wide frame, so counter 2 starts at 40.
            target.advance(
                SpriteSheets.MODE_1,
                0,
                counter * 20, 20, 20,
                0,
                offset,
                limit,
                33
            );
        }
        else if (this.mode == 2) {
            target.advance(
                SpriteSheets.MODE_2,
                0,
                counter * 15, 14, 15,
                0,
                offset + 20, limit + 4, 20
            );
        } else if (this.mode == 3) {
            // Shifting left by 3 multiplies by the 8-wide frame, so counter 2 starts at 16; as in
            // modes 2 and 5, offset and limit are moved by 20 and 4.
            target.advance(
                SpriteSheets.MODE_3,
                0,
                counter << 3, 8, 8,
                0,
                offset + 20, limit + 4, 20
            );
        } else if (this.mode == 4) {
            target.advance(
                SpriteSheets.MODE_4,
                0,
                counter << 3, 8, 8,
                0,
                offset + 20, limit + 4, 20
            );
        } else if (this.mode == 5) {
            target.advance(
                SpriteSheets.MODE_5,
                0,
                counter * 14, 14, 14,
                0,
                offset + 20, limit + 4, 20
            );
        }
    }
}
