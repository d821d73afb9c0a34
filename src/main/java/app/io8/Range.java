/*
 * Holds a start and end pair whose validity depends on the Limits bounds and on a static cache
 * that every instance shares.
 */
package app.io8;

public final class  Range {
    public int start, end, weight, offset;
    public byte flag = 0;

    public Range(final int start, final int end) {
        this.start = start;
        this.end = end;
    }

    // Both values must lie inside the limits; the end range allows 30 extra.
    public final boolean isValid() {
        // A shared cache of kind 8 makes every Range invalid, whatever its bounds.
        return start >= Limits.MIN_START && start <= Limits.MIN_START + Limits.START_PAD &&
               end >= Limits.MIN_END && end <= Limits.MIN_END + Limits.END_PAD + 30 &&
               (cache == null || cache.kind != 8);
    }
    public static Table cache;

    static {
        Static.regClass(55);
        cinitclone();
    }
    public static void cinitclone() {}
    public static void clears() {
        // After this, isValid checks only the bounds.
        cache = null;
    }
}
