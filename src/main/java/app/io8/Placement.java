/*
 * Holds a mutable x/y position and four edge values as public ints.
 */
package app.io8;

public final class Placement {
    public int right;
    public int bottom;
    public int x;
    public int y;
    public int left = 0;
    public int top;
    public Placement() {
        x = 0;
        y = 0;
    }

    /**
     * Sets only x and y; the four edge fields stay zero.
     */
    public Placement(int xx,
            int yy) {
        x = xx;
        y = yy;
    }

}
