/*
 * Plain data record whose constructor copies each argument into a public mutable field; two
 * methods test rank ranges.
 */
package model;

public final class Entry {
  public byte depth;

  public byte rank;

  public short id, width, height;

  public String label, title;

  public byte kind;

  public boolean enabled;

  /**
   * Arguments pass rank before depth, unlike the field order.
   */
  public Entry(
      short id,
      byte rank,
      byte depth,
      String label,
      String title,
      byte kind,
      short width,
      short height,
      boolean enabled) {
    this.id = id;
    this.rank = rank;
    this.depth = depth;
    this.label = label;
    this.title = title;
    this.kind = kind;
    this.width = width;
    this.height = height;
    this.enabled = enabled;
  }

  public final boolean isInRange0To15() {

    return this.rank >= 0 && this.rank <= 15;
  }

  /**
   * Hex bounds 0x17 and 0x19 are 23 and 25 inclusive, so rank 24 passes and 26 fails.
   */
  public final boolean isInRange23To25() {

    return this.rank >= 0x17 && this.rank <= 0x19;
  }
}
