package app.io3;

// Layout plan; the mode byte records which constructor or update produced it.
public final class Layout {
    static final byte STANDARD = 1;
    static final byte GLOBAL = 2;

    public int gap, origin;

    public int scale, top, offset, extent, gridY;
    public byte mode;
    public Register delegate;

    // Construct the standard layout plan.
    public Layout(short encoded, short box, int mid, int full) {
        origin = encoded;
        delegate = Registry.apply(box);
        offset = top = mid;
        gridY = extent = full;
        mode = STANDARD;
    }

    // Construct a layout plan between two anchors; the mode is left unset.
    public Layout(short encoded, short box, int mid, int full, int minRef, int maxRef) {
        origin = encoded;
        delegate = Registry.apply(box);
        top = minRef;
        offset = minRef;
        gridY = full;
        extent = maxRef;
        // Subtraction binds before the shift, so this is (minRef - mid) >> 2, which rounds down:
        // 10 - 3 gives 1, 3 - 10 gives -2.
        gap = minRef - mid >> 2;
        scale = 5;
    }

    // Move the boundary and switch to global mode.
    public final void apply(int foo, int bar) {
        this.offset = foo;
        this.extent = bar;
        // This method leaves top and gridY alone, so repeated calls measure both
        // quarter-differences from the constructor's values.
        this.gap = foo - this.top >> 2;
        this.scale = bar - this.gridY >> 2;
        this.mode = GLOBAL;
    }

    public Cache cache;
    public boolean ready = false;
    public long stamp = 0;
}
