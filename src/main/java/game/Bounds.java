/*
 * Mutable public integer fields; each constructor sets only x and y, leaving the rest zero.
 */
package game;

public final class Bounds {
    public int startX;
    public int startY;
    public int x;
    public int y;
    public int count = 0;
    public int flags;

    public Bounds() {
        this.x = 0;
        this.y = 0;
    }

    /**
     * startX and startY stay zero here; they are not set from newX and newY.
     */
    public Bounds(int newX, int newY) {
        this.x = newX;
        this.y = newY;
    }
}
