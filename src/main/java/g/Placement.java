/*
 * Stores x, depth and y as shorts, and the casts wrap any value outside the short range.
 */
package g;

public final class Placement {

    public short depth;
    public byte mode = 0;
    public short y;
    public short x;
    public byte tag;

    public Placement(int x, int depth, int y) {
        this.depth = (short) (depth);
        this.x = (short) (x);
        this.y = (short) (y);
    }
}
