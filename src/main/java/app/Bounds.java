package app;

public final class Bounds {

    public int low;
    public int high;
    public int offset = 0;
    public byte flag = 0;

    public static Cache cache;
    public int total;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public Bounds(int low, int high) {
        this.low = low;
        this.high = high;
    }

    // True when low/high lie inside the limits window (high gets 30 extra)
    // and the shared cache is absent or not in status 8.
    public final boolean inRange() {
        // All limits are inclusive; with extraHigh 0, high may still reach minHigh + 30.
        return low >= Limits.minLow
                && low <= Limits.minLow + Limits.extraLow
                && high >= Limits.minHigh
                && high <= Limits.minHigh + Limits.extraHigh + 30
                && (cache == null || cache.status != 8);
    }

    public static void cinitclone() {}

    /**
     * Resets the cache for every instance; inRange then skips its status check.
     */
    public static void clears() {
        cache = null;
    }
}
