package app.io;

/**
 * Each field is a short, so values must fit from -32768 to 32767.
 */
public final class Bounds {
    public short x;
    public short y;
    public short width;
    public short height;

    // Arguments arrive in the order y, width, height, x.
    public Bounds(final short y, final short width, final short height, final short x) {
        super();
        this.y = y;
        this.width = width;
        this.height = height;
        this.x = x;
    }
}
