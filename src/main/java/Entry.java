public final class Entry {
    private int index;
    private String title;
    private String subtitle;
    private String summary;
    private String footer;
    private Reader reader;

    public Entry(int index, String title, String subtitle, String summary, String footer) {
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.footer = footer;
        // Each entry gets its own Reader instead of sharing one.
        this.reader = new Reader();
    }

    // Moves the scroller back to its origin and resets its clamp bounds with a 200 margin.
    private static void refresh(Scroller scroller) {
        scroller.shift(-scroller.offsetX(), -scroller.offsetY());
        // The 200 margin extends both ends, from -200 up to Limits.span + 200.
        scroller.clampTo(0, -200, Limits.origin, Limits.span + 200);
    }

}
