/*
 * Holds a vector of items and walks it in index order, either forwarding an event with coordinates
 * to each non-null item, or updating each item and removing those it then flags as expired.
 */
package app;

public class ItemList {
  public ItemVector entries =
      new ItemVector();

  public final void dispatch(Event event, int x, int y) {
    for (int index = 0; index < entries.size(); index++) {
      Item item = (Item) entries.elementAt(index);
      if (item != null) {
        item.dispatch(event, x, y);
      }
    }
  }

  public final void prune(byte kind, int code) {
    for (int index = 0; index < entries.size(); index++) {
      Item item = (Item) entries.elementAt(index);
      if (item != null) {
        item.update();
        // Items flagged as expired after their update are dropped from the list
        if (item.expired) {
          entries.removeElement(item);
          // Steps back after a removal so the element that shifted into this slot is not skipped.
          index--;
        }
      }
    }

    // These kind/code pairs clear the whole list
    if (kind == 0 && code == 14) entries.removeAllElements();
    if (kind == 1 && code == 0) entries.removeAllElements();
  }

  /**
   * Same walk as dispatch, but it calls broadcast on each non-null item.
   */
  public final void broadcast(Event event, int x, int y) {
    for (int index = 0; index < entries.size(); index++) {
      Item item = (Item) entries.elementAt(index);
      if (item != null) {
        item.broadcast(event, x, y);
      }
    }
  }
}
