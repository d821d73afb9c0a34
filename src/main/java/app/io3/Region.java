package app.io3;

public final class Region {
    public static SMSApp sharedHandle;
    public int limit;
    public int stepX = 0;
    public int x;
    public byte flags = 0;
    public int y;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public Region(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // True when the point lies inside the visible viewport (with a 30 pixel margin below)
    // and the shared app is not in mode 8.
    public final boolean inRange() {
        // Bounds are inclusive on every edge, and a null sharedHandle skips the mode check
        // entirely.
        return x >= Viewport.left
                && x <= Viewport.left + Viewport.width
                && y >= Viewport.top
                && y <= Viewport.top + Viewport.height + 30
                && (sharedHandle == null || sharedHandle.mode != 8);
    }

    public static void cinitclone() {}

    public static void clears() {
        // Until sharedHandle is set again, inRange depends on the viewport alone.
        sharedHandle = null;
    }
}
