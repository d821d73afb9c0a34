/*
 * Holds integer bounds and an anchor built by Anchors.make from flags, with mode set to 1 by the
 * four-argument constructor and to 2 by setRange, while the six-argument constructor leaves it at
 * 0.
 */
package app.io;

public final class Bounds {
    public Anchor origin;
    public int total;
    public boolean ready = false;
    public int xMax;
    public int yMin;
    public long stamp = 0L;
    public int yMax;
    public int index;
    public byte mode;
    public int xMin;
    public int count;
    public CursorState cursor;

    public Bounds(short _origin, short flags, int xMax, int yMin) {
        this.count = _origin;
        this.origin = Anchors.make(flags);
        this.xMax = (this.total = xMax);
        this.yMax = (this.yMin = yMin);
        this.mode = 1;
    }

    public Bounds(short _origin, short flags, int xMin, int yMin, int xMax, int yMax) {
        this.count = _origin;
        this.origin = Anchors.make(flags);
        this.xMax = xMax;
        this.yMax = yMin;
        this.yMin = yMax;
        this.total = xMax;
        // Subtraction binds before the shift, so xMax 20 and xMin 4 give 16 >> 2 = 4; negative
        // differences round down, as with -5 giving -2.
        this.index = xMax - xMin >> 2;
        this.xMin = 5;
    }

    // Stores the new range and its offsets from the stored start values, in quarter units.
    public final void setRange(int min, int max) {
        this.total = min;
        this.yMin = max;
        // With xMax 10 and min 30, index becomes 20 >> 2 = 5.
        this.index = min - this.xMax >> 2;
        this.xMin = max - this.yMax >> 2;
        this.mode = 2;
    }
}
