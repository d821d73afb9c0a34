package app;

public final class Clock {
    private static long lastMillis;

    /**
     * Zeroing lets the next update call refresh the timestamp immediately.
     */
    public static void clears() {
        lastMillis = 0L;
    }

    public static void update() {
        // Refresh the timestamp at most once every three seconds
        if (System.currentTimeMillis() - lastMillis >= 3000L) {
            lastMillis = System.currentTimeMillis();
        }
        // Text and message go out on every call, even without a timestamp change.
        Display.getInstance()
                .showText(Texts.get(279));
        Display.getInstance()
                .send((short) 1,
                Handlers.main);
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(69);
        cinitclone();
    }
}
