package app;

public final class Chain {
    static final int MAX_SEGS = 50;

    public String label;
    public int index;
    public long seed = 0L;
    public Segments segments = new Segments();

    public Chain(String label, int index) {
        this.label = label;
        this.index = index;
    }

    void trim() {
        while (segments.size() > MAX_SEGS) {
            // Removing index 1 keeps the first segment; with 53 segments, three removals leave 50.
            segments.removeElementAt(1);
        }
    }

    public final void append(String text) {
        // Evaluated before appending, while the old last index still applies
        boolean contiguous = Registry.ready
                && Viewer.head().owner() == this
                && Registry.cursor == segments.size() - 1;

        Segments added = Splitter.font.chunk(text, 160);
        for (int i = 0; i < added.size(); i++) {
            segments.addElement(added.elementAt(i));
        }
        // Runs before merge, so merging sees the list as it stays.
        trim();
        if (contiguous) {
            Registry.current().merge();
        }
    }
}
