package app;

public final class Runner extends BaseTask {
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
            // A negative indLanguage setting selects the fallback fetch instead of the secondary
            // one.
            final boolean hasLanguage = Settings.getInt("indLanguage") >= 0;
            if (hasLanguage) {
                Loader.load();
                Loader.secondary.fetch();
            } else {
                Loader.load();
                Loader.fallback.fetch();
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        // Resetting restarts the six-call delay before any fetch.
        counter = 0;
    }
}
