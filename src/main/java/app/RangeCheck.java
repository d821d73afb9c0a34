/*
 * Tests a stored point against the shared Viewport bounds, and a static cache entry can veto the
 * result.
 */
package app;

public final class RangeCheck {
    public int first;
    public int second;
    public byte mode = 0;
    public int count;
    public int offset = 0;
    public static CacheEntry cache;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public RangeCheck(int min, int max) {
        first = min;
        second = max;
    }

    // Inside the viewport (30 extra below its bottom edge), unless the cached entry is in state 8.
    public final boolean inRange() {
        // Every bound is inclusive, so with Viewport.y 0 and height 100, a second of 130 passes
        // and 131 fails.
        return first >= Viewport.x
                && first <= Viewport.x + Viewport.width
                && second >= Viewport.y
                && second <= Viewport.y + Viewport.height + 30
                && (cache == null || cache.state != 8);
    }

    public static void clears() {
        // With no cache entry, inRange depends only on the bounds.
        cache = null;
    }
}
