/*
 * Holds one entry's grid position, label, text, code, level and flags in public fields that the
 * constructor fills and any caller may change later.
 */
package game;

public final class Descriptor {
    public String label;
    public String text;
    public int code;
    public int level;
    public int y;
    public int x;
    public int flags;

    public Descriptor(final byte b, final int x, final int y, final String label, final String text, final int code, final int level) {
        this.x = x;
        this.y = y;
        // The byte is sign-extended, so a negative b gives a negative flags value.
        this.flags = b;
        this.label = label;
        this.text = text;
        this.code = code;
        this.level = level;
    }
}
