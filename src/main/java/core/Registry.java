/*
 * Holds a list of items and passes a node range to each non-null one, through apply in dispatch
 * and accept in relay. Purge closes every item, removes those whose done flag is set, and may then
 * clear the list entirely.
 */
package core;

public class Registry {

    public ItemList items;

    public Registry() {
        items = new ItemList();
    }

    public final void dispatch(Node node, int offset, int length) {
        for (int i = 0; i < items.size(); i++) {
            Item it = (Item) items.elementAt(i);
            if (it != null) {
                it.apply(node, offset, length);
            }
        }
    }

    /**
     * Each item is closed before its done flag is read, so an item that becomes done during this
     * call is removed in the same pass. The clearing checks run only after the loop, so every item
     * is still closed first.
     */
    public final void purge(byte minor, int major) {
        for (int i = 0; i < items.size(); i++) {
            Item it = (Item) items.elementAt(i);
            if (it != null) {
                it.close();
                if (it.done) {
                    items.removeElement(it);
                    // Stay on this index so the element that moved into it is not skipped
                    i--;
                }
            }
        }
        // Certain minor/major combinations drop every remaining item
        if (minor == 0 && major == 14) {
            items.removeAllElements();
        }
        if (minor == 1 && major == 0) {
            items.removeAllElements();
        }
    }

    /**
     * Same traversal as dispatch but calls accept; null entries are skipped.
     */
    public final void relay(Node node, int offset, int length) {
        for (int i = 0; i < items.size(); i++) {
            Item it = (Item) items.elementAt(i);
            if (it != null) {
                it.accept(node, offset, length);
            }
        }
    }
}
