/*
 * Text with a kind and size; the one-argument constructor sets DEFAULT and 20, and the empty one
 * leaves null and 0.
 */
package app.io;

public final class Label {

    public String text;

    public LabelKind kind;

    public int size;

    public Label() {
    }

    public Label(String text) {
        kind = LabelKind.DEFAULT;
        this.text = text;
        size = 20;
    }

    public Label(String text, LabelKind kind, int size) {
        this.kind = kind;
        this.text = text;
        this.size = size;
    }
}
