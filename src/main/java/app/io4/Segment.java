/*
 * Holds a base point (third, fourth), a current target (limit, second) and quarter-distance deltas
 * (offset, first) for a resolved cursor; adjust retargets without moving the base.
 */
package app.io4;

public final class Segment {

    public Segment(final short size,
                   final short key,
                   final int start,
                   final int end) {

        this.count = size;
        this.cursor = Index.resolve(key);
        this.limit = start;
        this.third = start;
        this.second = end;
        this.fourth = end;

        this.mode = 1;
    }

    public Segment(final short size,
                   final short key,
                   final int origin,
                   final int center,
                   final int start,
                   final int end) {

        this.count = size;
        this.cursor = Index.resolve(key);
        this.third = start;
        this.fourth = center;
        this.limit = start;
        this.second = end;
        // Subtraction binds tighter than >>, so this is (start - origin) >> 2, an arithmetic shift
        // that floors: 10 - 2 gives 2, while -5 gives -2.
        this.offset = start - origin >> 2;
        this.first = 5;
    }

    /** Sets a new target and recomputes the quarter-step deltas from the stored base values. */
    public final void adjust(int targetX, int targetY) {
        this.limit = targetX;
        this.second = targetY;
        // Deltas are measured from the base kept since construction, so repeated adjust calls
        // never accumulate: base 4 and target 20 give 4.
        this.offset = targetX - this.third >> 2;
        this.first = targetY - this.fourth >> 2;
        this.mode = 2;
    }

    public Cursor cursor;

    public Bounds range;

    public int third;
    public int fourth;
    public int limit;

    public int second;
    public int count;
    public long stamp = 0L;
    public int first;

    public boolean enabled = false;
    public byte mode;
    public int offset;
}
