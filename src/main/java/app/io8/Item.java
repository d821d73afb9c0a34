package app.io8;

public final class Item {

  /// Item id
  public int id;

  /// Type of this item
  public short kind;

  /// Item size
  public int size;

  /// Item name
  public String name;

  /// Item description
  public String description;

  /// Text split into lines
  public String[] values;

  /**
   * The text itself is not stored; only its wrapped lines are kept, in values.
   */
  public Item(int id, String name, String text, short kind, int size, String description) {
    this.id = id;
    this.name = name;
    this.kind = kind;
    this.size = size;
    this.description = description;
    // Narrower line width on small screens
    int lineWidth = 176;
    // Width exactly 128 or height up to 208 wraps at 100; any other screen wraps at 176.
    if (DeviceInfo.screenWidth == 128
        || DeviceInfo.screenHeight <= 208
    ) {
      lineWidth = 100;
    }

    this.values = TextLayout.defaultLayout.splitLines(text, lineWidth);
  }
}
