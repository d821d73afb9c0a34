/*
 * Holds a box's position, size, margins and an anchor that Registry resolves from the y
 * coordinate; the constructors and layout fill these fields and mark progress in flags.
 */
package app.io9;

public final class BranoTro {
    public byte flags;
    public int depth, bottom;
    public int yMargin;
    public Anchor top;
    public Bounds bounds;
    public BranoTro(short x, short y,  int w, int h) {
        left = x;
        top = Registry.lookup(y);
        width = w;
        height = w;
        bottom = h;
        depth = h;
        flags = 1;
    }

    public int xMargin;
    public final void layout(int w, int h) {
        width = w;
        bottom = h;
        // Each margin is a quarter of the spare space, floored by the shift: w=100, height=60
        // gives (40)>>2 = 10.
        xMargin = (w - height) >> 2;
        yMargin = (h - depth) >> 2;
        flags = 2;
    }
    public int left;
    public int width, height;

    /**
     * Leaves flags at 0 and fixes yMargin at 5.
     */
    public BranoTro(short x, short y,  int w, int h, int rw, int rh) {
        left = x;
        top = Registry.lookup(y);
        height = rw;
        depth = h;
        width = rw;
        bottom = rh;
        xMargin = (rw-w)>> 2;
        yMargin = 5;
    }
    public boolean dirty = false;
    public long timestamp = 0l;
}
