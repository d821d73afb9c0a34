package app;

public final class ResultCache {

    private static Object cache;

    /** Does nothing. */
    public static void cinitclone() {}

    /** Drops the shared cache. */
    public static void clears() {
        // Any later reader of cache sees null until it is reassigned.
        cache = null;
    }
}
