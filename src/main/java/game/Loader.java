package game;

public final class Loader {
    private static long lastRefresh;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void refresh() {
        // The stamp advances at most every 3000 ms; the two calls below run every time.
        if (System.currentTimeMillis() - lastRefresh >= 3000L) {
            lastRefresh = System.currentTimeMillis();
        }
        Host.refresh().select(Resolver.resolve(279));
        Host.refresh().assign((short) 1, Codes.table);
    }

    public static void cinitclone() {}

    public static void clears() { lastRefresh = 0; }
}
