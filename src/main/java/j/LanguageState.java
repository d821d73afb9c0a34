package j;

public final class LanguageState
    extends ScheduledTask {

    public static int stepCount;

    static {
        Static.regClass(18);
        cinitclone();
    }

    @Override
    public final void tick() {
        // The count is read before incrementing, so the first tick sees 0; screens switch from the
        // seventh tick on, repeating every tick until clears() resets it.
        int l = stepCount;
        stepCount++;

        // After the first few ticks, pick the next screen depending on whether a language index is set
        if (l > 5) {
            if (Params.indexOf("indLanguage") >= 0) {
                Screens.closeAll();
                Screens.startScreen.show();
            } else {
                Screens.closeAll();
                Screens.languageScreen.show();
            }
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        stepCount = 0;
    }
}
