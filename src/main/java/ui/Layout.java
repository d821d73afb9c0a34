package ui;

/**
 * Holds a level and four text fields, all set only by the constructor; no code here changes them.
 */
public final class Layout {

    public Layout(
        int level,
        String header,
        String label,
        String note,
        String footer
    ) {
        this.level = level;
        this.header = header;
        this.label = label;
        this.note = note;
        this.footer = footer;
        // Each layout builds its own Options, so layouts never share one.
        this.options = new Options();
    }

    private String header;
    private String note;
    private String footer;
    private String label;
    private Options options;
    private int level;

    // Cancels the viewport's scroll and sets its bounds to the screen, extended 200 upward.
    private static void adjust(Viewport viewport) {
        viewport.scroll(-viewport.scroll(), -viewport.scrollY());
        // Height grows by the same 200 the top moves up, so the bottom stays at Screen.height; a
        // 600-tall screen spans -200 to 600.
        viewport.setBounds(0, -200, Screen.width, Screen.height + 200);
    }

}
