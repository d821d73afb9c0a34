/*
 * Holds integer bounds for an item and its resolved helper. Either constructor fills them, and
 * adjust then recomputes level and slot as quarter-differences from the stored limit and index.
 */
package app.io10;

public final class ItemFitter {
    public int first, index, limit, slot, level;
    public Helper owner;
    public Cache holder;
    public int last, count;
    public byte flags;
    public boolean ready = false;
    public long stamp = 0;


    public ItemFitter(short first, short slot, int last, int count) {
        this.first = first;
        owner = HelperLookup.resolve(slot);
        this.last = last;
        limit = last;
        this.count = count;
        index = count;
        flags = 1;
    }

    public ItemFitter(short first, short slot, int last, int count, int limit, int scale) {
        this.first = first;
        owner = HelperLookup.resolve(slot);
        this.limit = limit;
        index = count;
        this.last = limit;
        this.count = scale;
        // Uses the last argument, not this.last, which was just set to limit; limit 20 with last 8
        // gives level 3.
        level = (limit - last) >> 2;
        this.slot = 5;
    }

    public final void adjust(int last, int count) {
        this.last = last;
        this.count = count;
        // The shift floors, so last 3 with limit 8 gives -2.
        level = (last - limit) >> 2;
        slot = (count - index) >> 2;
        flags = 2;
    }

}
