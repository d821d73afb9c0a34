package game;

public final class Loader {
    private static long lastRefresh;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void refresh() {
        // The stamp advances, and the two calls run, at most every 3000 ms.
        if (System.currentTimeMillis() - lastRefresh >= 3000L) {
            lastRefresh = System.currentTimeMillis();
            Host.refresh().select(Resolver.resolve(279));
            Host.refresh().assign((short) 1, Codes.table);
        }
    }

    public static void cinitclone() {}

    public static void clears() { lastRefresh = 0; }
}
