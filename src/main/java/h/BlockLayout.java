/*
 * Holds input and output bounds for a block whose data source is looked up by id, with ready and
 * position starting cleared. Either constructor fills the bounds; setRange later replaces the base
 * and length and derives the quarter-scaled offsets.
 */
package h;

public final class BlockLayout {
    public int inStart;
    public int outStart;
    public int offset;
    public int outShift;
    public int start;
    public DataSource source;
    public boolean ready;
    public long position;
    public byte mode;
    public int inBase;
    public int outLength;
    public BlockState state;

    public BlockLayout(short start,
            short sourceId, int origin, int outStart, int inStart, int outLength) {
        ready = false;
        position = 0L;
        this.start = start;
        source = DataSources.byId(sourceId);
        this.inStart = inStart;
        this.outStart = outStart;
        inBase = inStart;
        this.outLength = outLength;
        // The distance from origin to inStart, divided by four and rounded down: origin 100 and
        // inStart 116 give 4.
        offset = (inStart - origin) >> 2;
        outShift = 5;
    }

    public BlockLayout(short start,
            short sourceId, int base, int length) {
        ready = false;
        position = 0L;
        this.start = start;
        source = DataSources.byId(sourceId);
        inBase = base;
        inStart = base;
        outLength = length;
        outStart = length;
        // mode stays 0 from the first constructor, is 1 here and becomes 2 after setRange.
        mode = 1;
    }

    public final void setRange(int inBase,
            int outLength) {
        this.inBase = inBase;
        this.outLength = outLength;
        offset = (inBase - inStart) >> 2;
        // outLength below outStart gives a negative shift.
        outShift = (outLength - outStart) >> 2;
        mode = 2;
    }
}
