/*
 * Holds two or three mutable integer coordinates; the two-argument constructor leaves z at zero.
 */
package app.io11;

public final class RangeBounds {
    public int x;
    public int y;
    public int z;

    public RangeBounds(int x,
            int y) {
        this.x = x;
        this.y = y;
    }

    public RangeBounds(int x,
            int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
