/*
 * Holds one mutable record of short and byte attributes, two strings and an enabled flag, with two
 * range tests on its code value.
 */
package app.model;

public final class Item {
    public short id, width, size;
    public byte kind, level, code;
    public String label, title;
    public boolean enabled;

    /**
     * Arguments come in a different order from the fields: code is second and kind sixth, and desc
     * is stored as title.
     */
    public Item(short id, byte code, byte level, String lbl, String desc,
                byte kind, short width, short size, boolean enabled) {
        this.id = id;
        this.kind = kind;
        this.level = level;
        this.label = lbl;
        this.title = desc;
        this.code = code;
        this.width = width;
        this.size = size;
        this.enabled = enabled;
    }

    public final boolean hasLowCode() {
        // True for codes 0 through 15 inclusive; negative byte values fail the lower bound.
        return this.code >= 0 && this.code <= 15;
    }

    public final boolean hasHighCode() {
        // True only for 23, 24 or 25, so codes 16 to 22 pass neither test.
        return this.code >= 23 && this.code <= 25;
    }
}
