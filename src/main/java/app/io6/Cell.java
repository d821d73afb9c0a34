/*
 * Mutable bag of public layout fields, all set by the constructor, plus two range checks on the
 * mode byte.
 */
package app.io6;

public final class Cell
{
  public byte         flags;
  public short        height;
  public short        offset;
  public String       label;
  public String       title;
  public byte         mode, level;
  public short        width;
  public boolean      enabled;
  public final boolean isLowMode()
  {
    // The byte is signed, so negative modes fail; this accepts 0 through 15.
    return mode >= 0x00 && mode <= 0x0F;
  }
  public final boolean isMidMode()
  {
    // Exactly three values pass: 23, 24 and 25.
    return mode >= 0x17 && mode <= 0x19;
  }

  public Cell(short width, byte mode, byte level, String title, String label, byte flags, short offset, short height, boolean enabled)
  {
    this.width = width;
    this.mode = mode;
    this.level = level;
    this.title = title;
    this.label = label;
    this.flags = flags;
    this.offset = offset;
    this.height = height;
    this.enabled = enabled;
  }
}
