package k;

public final class ItemFitterClock {

    private static long lastRefresh;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void refresh() {
        // The timestamp moves, and show and update run, at most once per 3000 ms.
        if (System.currentTimeMillis() - lastRefresh >= 3000L) {
            lastRefresh = System.currentTimeMillis();
            Controller.getInstance()
                    .show(TextTable.get(279));
            Controller.getInstance().update(
                    (short) 1,
                    Session.current);
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        lastRefresh = 0;
    }

}
