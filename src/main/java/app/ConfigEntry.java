package app;

public final class ConfigEntry {
  public String label;

  public short type;

  public int id;

  public String name;

  public int value;

  public String[] lines;

  public ConfigEntry (final int id, final String name, final String text, final short type, final int value, final String label) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.value = value;
    this.label = label;
    // Small screens get a narrower wrap width.
    int lineWidth = 176;
    // Either condition alone narrows it.
    if (ScreenInfo.width == 128 || ScreenInfo.height <= 208){
      lineWidth = 100;
    }
    // Wrapped once at construction and the raw text is not kept, so later screen changes never
    // rewrap.
    this.lines = Fonts.current.wrap(text, lineWidth);
  }
}
