/*
 * Each tick advances counter; once it passes 5, reloads the languages and flushes the primary set
 * if the indLanguage setting is non-negative, otherwise the fallback set.
 */
package app;

public final class LanguageTask extends Task {

    public static int counter;

    static {
        Static.regClass(18);
        cinitclone();
    }

    @Override
    public final void onTick() {
        // With counter starting at 0, the post-increment makes the seventh tick the first to pass,
        // and every later tick passes too.
        if (counter++ > 5) {
            if (Settings.getSetting("indLanguage") >= 0) {
                Languages.reload();
                Languages.primary.flush();
            } else {
                Languages.reload();
                Languages.fallback.flush();
            }
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        counter = 0;
    }
}
