/*
 * Steps an animation frame index and draws one frame from one of six image strips, chosen by mode,
 * at the position given at construction. Callers call advance to move index on and draw to pick
 * the frame from index times the frame height. Modes outside 0 to 5 neither advance nor draw.
 */
package game;

public final class Stepper {
    private int mode;
    public int index = 0;
    private int first;
    /**
     * Only the halving modes use count: starting from zero, two calls give count 2 and index 1.
     */
    private int count = 0;
    private int second;

    public Stepper(int first, int second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    // Mode 0 advances every call; the other modes advance every second call.
    public final void advance() {
        // Nothing wraps index, so it keeps growing unless a caller resets the public field.
        if (mode == 1) {
            count++;
            if (count % 2 == 0) {
                index++;
            }
        } else if (mode == 0) {
            index++;
        } else if ((mode == 2 || mode == 3) || (mode == 4 || mode == 5)) {
            count++;
            if (count % 2 == 0) {
                index++;
            }
        }
    }

    public final void draw(Renderer other) {
        if (mode == 0) {
            // The offset index * 3 picks the frame, so index 2 starts at 6.
            other.drawRegion(Images.strip3x3,
                    0,
                    index * 3, 3, 3, 0,
                    first,
                    second,
                    0);
        } else if (mode == 1) {
            other.drawRegion(Images.strip20x20,
                    0,
                    index * 20, 20, 20, 0,
                    first,
                    second,
                    33);
        } else if (mode == 2) {
            // Modes 2 to 5 draw 20 and 4 past first and second.
            other.drawRegion(Images.strip14x15,
                    0,
                    index * 15, 14, 15, 0,
                    first + 20,
                    second + 4, 20);
        } else if (mode == 3) {
            // index << 3 equals index * 8, so index 3 gives 24.
            other.drawRegion(Images.strip8x8First,
                    0,
                    index << 3, 8, 8, 0,
                    first + 20,
                    second + 4, 20);
        } else if (mode == 4) {
            other.drawRegion(Images.strip8x8Second,
                    0,
                    index << 3, 8, 8, 0,
                    first + 20,
                    second + 4, 20);
        } else if (mode == 5) {
            other.drawRegion(Images.strip14x14,
                    0,
                    index * 14, 14, 14, 0,
                    first + 20,
                    second + 4, 20);
        }
    }
}
