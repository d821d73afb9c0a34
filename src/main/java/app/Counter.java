/*
 * Counts execute calls in a shared static index; from the seventh call on, each call loads the
 * loader and renders one of two targets chosen by configuration.
 */
package app;

public final class Counter extends Task {
    public static int index;

    static {
        // Registers this class with the runtime before initializing its state
        Static.regClass(18);
        cinitclone();
    }

    @Override
    public final void execute() {
        var current = index++;
        if (current > 5) {
            if (Config.getInt("indLanguage") >= 0) {
                Loader.load();
                Loader.languageTarget.render();
            } else {
                Loader.load();
                Loader.defaultTarget.render();
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        // Resets the count so the render threshold starts over.
        index = 0;
    }
}
