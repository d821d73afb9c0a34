package k;

public final class ItemFitter {
    public int   limit;
    public String label;
    public long  offset;

    public LineList
    items = new LineList();

    public ItemFitter(final String label, final int limit) {
        offset     = 0L;
        this.label = label;
        this.limit = limit;
    }

    // Drops the oldest lines but always keeps the first one.
    void trimToLimit() {
        // With 53 lines, index 1 is removed three times, leaving 50 lines with the original first
        // line kept.
        while (items.size() > 50) {
            items.removeElementAt(1);
        }
    }

    public final void addText(final String s) {
        // Follow new lines only when this list is shown and already scrolled to its last line.
        final boolean atBottom;
        // Checked before appending, because appending changes items.size() and the last-line test
        // would then fail.
        if (ChatScreen.active
                && ViewManager.getInstance().getActiveFitter() == this
                && ChatScreen.scrollIndex == items.size() - 1) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        final LineList parts = FontRenderer.current.wrapText(s, 160);
        for (int i = 0; i < parts.size(); i++) {
            items.addElement(parts.elementAt(i));
        }
        trimToLimit();
        if (atBottom) {
            ChatScreen.getView()
                    .scrollToEnd();
        }
    }
}
