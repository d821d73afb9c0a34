package app.io8;

/**
 * Holds an item id and count.
 */
public final class Slot {

  /**
   * Item id
   */
  public int id;

  /**
   * Type of this item
   */
  public short kind = -1;

  /**
   * Item tag
   */
  public byte tag;

  /**
   * Item count
   */
  public int count;

  /**
   * Slot mode
   */
  public byte mode;


  public Slot() {
  }

  /**
   * kind keeps its default of -1.
   */
  public Slot(int id, int count) {
    this.id = id;
    this.count = count;
  }

  public Slot(int id, int count, int mode) {
    this.id = id;
    this.count = count;
    // The cast keeps only the low 8 bits of mode, so 300 is stored as 44.
    this.mode = (byte) mode;
  }

}
