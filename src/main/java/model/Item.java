/*
 * Stores an item's public fields, and the constructor splits the level text into tags.
 */
package model;

public final class Item
{
  public int id;
  public int count;
  public short flags;
  public String label;
  public String code;
  public String[] tags;
  
  public Item(final int id, final String code, final String level, final short flags, final int count, final String label) {
    this.id = id;
    this.code = code;
    this.flags = flags;
    this.count = count;
    this.label = label;
    int width = 176;
    // The wrap width drops from 176 to 100 when Config.variant is 128 or Config.threshold is at
    // most 208.
    if (Config.variant == 128 || Config.threshold <= 208) {
      width = 100;
    }
    // Only the wrapped lines of level are kept, not level itself.
    this.tags = TextWrapper.instance.wrap(level, width);
  }
}
