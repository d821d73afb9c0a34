/*
 * Holds a setting's code, key, hint, title and summary text with its own Detail, plus a private
 * helper that repositions an Element.
 */
package app;

public final class Setting {
  private int code;
  private String key;
  private String hint;
  private String title;
  private String summary;
  private Detail detail;

  public Setting(int _code,
    String baseShortcut, String nativeTrigger, String intent, String summary) {
    code = _code;
    key = baseShortcut;
    // Arguments are stored crosswise: nativeTrigger becomes summary, intent becomes hint, and the
    // summary argument becomes title.
    this.summary = nativeTrigger;
    hint = intent;
    title = summary;
    detail = new Detail();
  }

  // Cancels the element's current offset, then places it at a fixed position.
  private static void shift(Element element) {
    element.moveBy(-element.offsetX(), -element.offsetY());
    element.place(0, -200, Defaults.baseOffset, Defaults.lineOffset + 200);
  }
}
