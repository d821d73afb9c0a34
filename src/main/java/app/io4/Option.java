/*
 * Mutable option record whose fields are all set by the constructor, with two checks that sort its
 * level into separate low and high bands; levels 16-22 and negative levels fall in neither band.
 */
package app.io4;

public final class Option {
    public short   code;
    public byte    level;
    public byte    flags;
    public String  name;
    public String  label;
    public byte    mode;
    public short   offset;
    public short   limit;
    public boolean enabled;

    public Option(short code, byte category, byte flags, String name,
                  String label, byte mode, short offset, short limit, boolean enabled) {
        this.code     = code;
        // The category argument is stored as level, which both checks read.
        this.level    = category;
        this.flags    = flags;
        this.name     = name;
        this.label    = label;
        this.mode     = mode;
        this.offset   = offset;
        this.limit    = limit;
        this.enabled  = enabled;
    }

    /** Returns true if the level is in the range 0-15. */
    public final boolean isLowLevel() {
        // A byte level can be negative, which this lower bound rejects.
        return level >= 0 && level <= 15;
    }

    /** Returns true if the level is in the range 23-25. */
    public final boolean isHighLevel() {
        return level >= 23 && level <= 25;
    }
}
