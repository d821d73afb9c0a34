/*
 * Counts refresh calls in a static counter; after the first six calls, each refresh updates the
 * session and applies the views picked by the indLanguage preference.
 */
package app.io4;

public final class LanguageState extends ModelBase {
  public static int languageIndex;

  static {
    Static.regClass(18);
    cinitclone();
  }

  @Override
  public final void refresh() {
    int previous = languageIndex;
    languageIndex = previous + 1;
    // Tests the pre-increment value, so only calls seven onward act, counting from zero after
    // clears.
    if (previous > 5) {
      if (Prefs.getInt("indLanguage") >= 0) {
         Session.update();
         Session.languageViews.apply();
      } else {
         Session.update();
         Session.defaultViews.apply();
      }
   }

  }

  public static void cinitclone() {}

  public static void clears() {
    languageIndex = 0;
  }
}
