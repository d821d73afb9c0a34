/*
 * Holds a mutable integer position; the two-argument constructor leaves z at zero.
 */
package g;

public final class Coord {

    public int x;
    public int y;
    public int z;

    public Coord(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Coord(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
