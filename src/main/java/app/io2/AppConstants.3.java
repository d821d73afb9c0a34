/*
 * Counts onInit calls in a shared static counter and, past a threshold, reloads locales,
 * refreshing strings or views by the stored language index; clears restarts the count.
 */
package app.io2;

public final class AppConstants extends BaseSettings
{

    public static int initCount;

    static {
        Static.regClass(18);
        cinitclone();
    }

    //##################################################################################################################
    //# initialization

    @Override
    public final void onInit() {
        final int countImmutable = initCount ++;
        // Post-increment yields the old value, so the reload first happens on the seventh call
        // after a reset.
        if (countImmutable > 5) {
            if (Prefs. getInt("indLanguage") >= 0) {
                Locales. reload();
                Locales. strings. refresh();
            } else {
                Locales. reload();
                Locales. views. refresh();
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        initCount = 0;
    }

}
