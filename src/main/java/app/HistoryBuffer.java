/*
 * Holds a labelled list of text items: append splits incoming text, adds each piece, trims the
 * list, then may ask the registry to refresh.
 */
package app;

public final class HistoryBuffer {
    public String label;
    public long lastId = 0L;
    public ItemList items;
    public int capacity;

    public HistoryBuffer(String label, int capacity) {
        this.items = new ItemList();
        this.label = label;
        this.capacity = capacity;
    }

    // Keeps at most 50 items; the first item is never removed.
    void trimToLimit() {
        // With 53 items, three passes each remove index 1, leaving 50.
        while (this.items.size() > 50) {
            this.items.removeElementAt(1);
        }
    }

    public final void append(String text) {
        // Computed before adding, since the size changes afterwards; true only when this buffer is
        // tracked and the selection sits on the last existing item.
        boolean refreshAfter = Registry.activeSlot && Tracker.instance().getOwner() == this && Registry.selectedIndex == this.items.size() - 1;
        ItemList split = Splitter.instance.split(text, 160);
        for (int i = 0; i < split.size(); i++) {
            this.items.addElement(split.elementAt(i));
        }
        trimToLimit();
        if (refreshAfter) {
            Registry.instance().refresh();
        }
    }
}
