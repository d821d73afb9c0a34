/*
 * Holds two or three public integer coordinates; the two-argument constructor leaves z at zero.
 */
package app.io10;

public final class Bounds {
    public Bounds(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Bounds(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int x;
    public int y;
    public int z;
}
