package h;

public final class Throttle {
    private static long lastTime;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * After a reset, the next poll runs at once.
     */
    public static void clears() {
        lastTime = 0L;
    }

    public static void poll() {
        // Shows the text and sends the request at most once every three seconds
        if (System.currentTimeMillis() - lastTime >= 3000L) {
            // A second clock read, possibly slightly later than the tested one.
            lastTime = System.currentTimeMillis();
            Manager.getInstance()
                    .showMessage(Strings.get(279));
            Manager.getInstance()
                    .dispatch((short) 1,
                    Session.current);
        }
    }
}
