package app;

public final class Clock {
    private static long lastMillis;

    /**
     * Zeroing lets the next update call run immediately.
     */
    public static void clears() {
        lastMillis = 0L;
    }

    public static void update() {
        // Text and message go out at most once every three seconds
        if (System.currentTimeMillis() - lastMillis >= 3000L) {
            lastMillis = System.currentTimeMillis();
            Display.getInstance()
                    .showText(Texts.get(279));
            Display.getInstance()
                    .send((short) 1,
                    Handlers.main);
        }
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(69);
        cinitclone();
    }
}
