package app;

public final class Runner implements Runnable {
    public static int counter;

    static {
        Static.regClass(18);
        cinitclone();
    }

    @Override
    public final void run() {
        final int val = counter++;
        // Nothing happens during the first six calls
        if (val > 5) {
            // A negative indLanguage setting opens the language screen instead of the login
            // screen.
            final boolean hasLanguage = Settings.getInt("indLanguage") >= 0;
            if (hasLanguage) {
                GameMidlet.prepare();
                GameMidlet.loginScreen.show();
            } else {
                GameMidlet.prepare();
                GameMidlet.languageScreen.show();
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        // Resetting restarts the six-call delay before any screen opens.
        counter = 0;
    }
}
