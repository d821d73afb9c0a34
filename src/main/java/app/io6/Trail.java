/*
 * Collects text lines, wrapping each appended string at 160 and capping the list at 50 entries,
 * and keeps the console view at the bottom when it was already there.
 */
package app.io6;

public final class Trail {
    public LineList items = new LineList();
    public String label;
    public long timestamp = 0L;
    public int count;

    public Trail(String label, int count) {
        this.label = label;
        this.count = count;
    }

    void trim() {
        while (items.size() > 50) {
            // Removes at index 1, so the first line always stays while the oldest lines after it
            // are dropped; for example, 52 lines lose original indices 1 and 2.
            items.removeElementAt(1);
        }
    }

    public final void append(String str) {
        int idx = 0;

        // keep following the end only if this trail is shown and was scrolled to its last line
        boolean wrapped = Console.visible
                && Session.current().getActiveTrail() == this
                && Console.scrollPosition == items.size() - 1;

        LineList lines = TextWrapper.wrap(str, 160);
        for (; idx < lines.size(); idx++) {
            items.addElement(lines.elementAt(idx));
        }
        trim();
        if (wrapped) {
            Console.getView().scrollDown();
        }
    }
}
