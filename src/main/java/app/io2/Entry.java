/*
 * Plain mutable record holding a kind, index, level and a first/last integer pair, set through
 * three constructors or directly.
 */
package app.io2;

public final class Entry {
  public byte kind;
  /**
   * Starts at -1 rather than 0 in every constructor.
   */
  public short index = -1;
  public byte level;
  public int first;
  public int last;


  public Entry() {
    // Nothing to do here.
  }


  public Entry(final int first2, final int last2) {
    first = first2;
    last = last2;
  }


  public Entry(final int first2, final int last2, final int kind2) {
    first = first2;
    last = last2;
    // The cast keeps only the low 8 bits, so 300 becomes 44.
    kind = (byte)kind2;
  }
}
