/*
 * Mutable record of one entry's fields, all filled through the constructor and publicly writable
 * afterwards, with two checks that place the byte level into fixed inclusive ranges.
 */
package io;

public final class ConfigEntry {
    public short id;
    public byte level;
    public byte flags;
    public String label;
    public String title;
    public byte tag;
    public short size;
    public short width;
    public boolean enabled;

    public ConfigEntry(short id, byte level, byte flags, String label, String title, byte tag, short size, short width, boolean enabled) {
        this.id = id;
        this.level = level;
        this.flags = flags;
        this.label = label;
        this.title = title;
        this.tag = tag;
        this.size = size;
        this.width = width;
        this.enabled = enabled;
    }

    /**
     * Both bounds are inclusive, so 15 passes, while 16 through 22 and any negative level fail
     * both checks.
     */
    public final boolean isLevelInLowRange() { return level >= 0 && level <= 15; }
    public final boolean isLevelInHighRange() { return level >= 23 && level <= 25; }
}
