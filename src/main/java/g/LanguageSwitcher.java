/*
 * Counts refresh calls in a static counter; starting from 0, the seventh and every later call
 * prepares the midlet and shows a language screen picked by the stored language index, and clears
 * resets the count.
 */
package g;

public final class LanguageSwitcher extends BaseComponent {

    public static int languageIndex;

    static {
        Static.regClass(18);
        cinitclone();
    }

    @Override
    public final void refresh() {
        // acts only once the counter has already gone past 5 calls
        if (languageIndex++ > 5) {
            if (Settings.getInt("indLanguage") >= 0) {
                GameMidlet.prepare();
                GameMidlet.languageScreen.show();
            } else {
                GameMidlet.prepare();
                GameMidlet.firstLanguageScreen.show();
            }
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        languageIndex = 0;
    }
}
