/*
 * Holds an ItemList of Item objects and applies one operation, fit or fill, to each entry with a
 * handler, row and column, skipping null entries. clearMatching calls prepare on each item and
 * drops those whose done flag is then set.
 */
package app.io10;

public class ItemBox {

    public ItemList items = new ItemList();

    public final void fitAll(Handler handler, int row, int col) {
        for (int index = 0; index < items.size(); index++) {
            Item item = (Item) items.elementAt(index);
            if (item != null) item.fit(handler, row, col);
        }
    }

    public final void clearMatching(byte mode, int code) {

        for (int index = 0; index < items.size(); index++) {
            Item item = (Item) items.elementAt(index);
            if (item != null) {
                item.prepare();
                if (item.done) {
                    items.removeElement(item);
                    // Stepping back re-reads this slot after a removal, so the element that moved
                    // into it is not skipped.
                    index--;
                }
            }
        }

        // these mode/code combinations drop every remaining item
        if (mode == 0 && code == 14) items.removeAllElements();
        if (mode == 1 && code == 0) items.removeAllElements();
    }

    public final void fillAll(Handler handler, int row, int col) {
        for (int index = 0; index < items.size(); index++) {
            Item item = (Item) items.elementAt(index);
            if (item != null) item.fill(handler, row, col);
        }
    }

}
