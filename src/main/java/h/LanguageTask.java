package h;

public final class LanguageTask extends Task {
    public static int counter;

    static {
        Static.regClass(18);
        cinitclone();
    }

    // After more than five runs, opens the language panel if the "indLanguage" parameter is set, otherwise the default panel.
    @Override
    public final void run() {
        int previous = counter;

        counter = previous + 1;
        // Tests the count before increment, so the first call sees zero and panels switch on the
        // seventh call and every call after.
        if (previous > 5) {
            if (Params.indexOf("indLanguage") >= 0) {
                Screens.hideAll();
                Screens.languagePanel.show();
            } else {
                Screens.hideAll();
                Screens.defaultPanel.show();
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        counter = 0;
    }
}
