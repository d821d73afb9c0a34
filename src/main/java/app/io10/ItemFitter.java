/*
 * Pairs an integer value with an item looked up by index in ItemTable.ENTRIES, and renders the
 * value as text through Formats.value using the item's code and "#". label adds an inclusive range
 * that ends at the value and spans 50, 10, 5 or 3 numbers, depending on the item's value.
 */
package app.io10;

public final class ItemFitter {

  public int value;
  public byte code;
  public Item item;

  /**
   * The first argument selects the table entry and the second is stored as the value.
   */
  public ItemFitter(int i, int j) {
    value = j;
    // An index outside ENTRIES throws ArrayIndexOutOfBoundsException.
    item = ItemTable.ENTRIES[i];
  }

  public final String value() {
    return Formats.value(item.code, "#", String.valueOf(value));
  }

  // Formatted value followed by the range ending at it; the range width depends on the item's kind.
  public final String label() {
    // Each range starts at value minus width plus one, so it holds exactly width numbers.
    int i = value;
    // For example, item value 0 with value 120 yields "(71-120)" and item value 16 with value 9
    // yields "(7-9)".
    return item.value == 0 || item.value == 1 || item.value == 21 || item.value == 22
           || item.value == 23 || item.value == 24 || item.value == 25 || item.value == 26 ?
           (new StringBuffer())
           .append(Formats.value(item.code, "#", String.valueOf(value)))
           .append(" (")
           .append(i - 50 + 1)
           .append("-")
           .append(value)
           .append(")")
           .toString()
           : (item.value == 6 || item.value == 7 || item.value == 8 || item.value == 9
           || item.value == 19 ?
           (new StringBuffer())
           .append(Formats.value(item.code, "#", String.valueOf(value)))
           .append(" (")
           .append(i - 10 + 1)
           .append("-")
           .append(value)
           .append(")")
           .toString()
           : item.value == 2 || item.value == 3 || item.value == 4 || item.value == 5
           || item.value == 10 ||
           item.value == 11 || item.value == 12 || item.value == 13 || item.value == 14
           || item.value == 15 || item.value == 17 ||
           item.value == 18 || item.value == 20 ?
           (new StringBuffer())
           .append(Formats.value(item.code, "#", String.valueOf(value)))
           .append(" (")
           .append(i - 5 + 1)
           .append("-")
           .append(value)
           .append(")")
           .toString()
           : item.value != 16 ? Formats.value(item.code, "#", String.valueOf(value))
           : (new StringBuffer())
             .append(Formats.value(item.code, "#", String.valueOf(value)))
             .append(" (")
             .append(i - 3 + 1)
             .append("-")
             .append(value)
             .append(")")
             .toString());
  }
}
