/*
 * Stores a level and four strings given to the constructor, plus a private static routine that
 * rescales and repositions an element.
 */
package app.io;

public final class Sizing {
    private static void adjust(Element other) {
        // Scales by the negated current width and height.
        other.scale(-other.width(),
                    -other.height());
        other.place(0,
            -200,
            Defaults.TOP,
            Defaults.BOTTOM
                + 200);
    }

    private int level;
    private String name;
    private String label;
    private String tag;
    private String title;
    private Helper extra;

    public Sizing(int level,
            String name, String label, String tag, String title) {
        this.level = level;
        this.name = name;
        this.label = label;
        this.tag = tag;
        this.title = title;
        // Each instance creates its own new Helper.
        this.extra = new Helper();
    }
}
