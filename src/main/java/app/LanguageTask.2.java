package app;

/**
 * Task that refreshes the screen once the first few calls have passed,
 * choosing the view according to the "indLanguage" setting.
 */
public final class LanguageTask extends BaseTask {

    /** Number of times {@link #update()} has been called. */
    public static int counter;

    static {
        Static.regClass(18);
        cinitclone();
    }

    /**
     * Does nothing for the first six calls. Afterwards updates the screen and
     * refreshes the language view if "indLanguage" is non-negative, otherwise
     * the default view.
     */
    @Override
    public final void update() {
        int i = counter;
        counter = i
                + 1;
        // Calls one to six read i as 0 to 5 and skip; the seventh call is the first to refresh.
        if (i > 5) {
            // Zero counts as set and selects the language view.
            if (Settings.getInt("indLanguage")
                    >= 0) {
                Screen.update();
                Screen.languageView.refresh();
            } else {
                Screen.update();
                Screen.defaultView.refresh();
            }
        }
    }

    public static void cinitclone() {}

    /** Resets the call counter. */
    public static void clears() {
        // Afterwards the next six calls skip again.
        counter = 0;
    }
}
