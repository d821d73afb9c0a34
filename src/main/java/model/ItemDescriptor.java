/*
 * Holds one item's attributes in public mutable fields, all set by the constructor, and sorts its
 * signed byte level into two inclusive ranges.
 */
package model;

public final class ItemDescriptor {
    public short code;
    public byte level;
    public byte type;
    public String name;
    public String label;
    public byte mode;
    public short offset;
    public short size;
    public boolean enabled;

    public ItemDescriptor(short code, byte level, byte type, String name, String label, byte mode, short offset,
                          short size, boolean enabled) {
        this.code = code;
        this.level = level;
        this.type = type;
        this.name = name;
        this.label = label;
        this.mode = mode;
        this.offset = offset;
        this.size = size;
        this.enabled = enabled;
    }

    /**
     * Levels 16 to 22 and negative values fall in neither range, so this and isHighLevel can both
     * be false; level 20 gives false for both.
     */
    public final boolean isLowLevel() {
        return this.level >= 0 && this.level <= 15;
    }

    public final boolean isHighLevel() {
        return this.level >= 23 && this.level <= 25;
    }
}
