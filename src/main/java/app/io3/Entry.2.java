/*
 * Holds one mutable record of a label, text, numeric settings and a helper, and stamps it with its
 * creation time when it is built.
 */
package app.io3;

public final class Entry {
    public String label;
    public short level;
    public String text = "";
    public byte flag;
    public int count;
    public int index;
    public int limit = -1;
    public EntryHelper helper;
    public long createdAt;
    public short kind;

    /**
     * Takes a value for every field except createdAt, which it sets itself; no argument is
     * checked, so a null string or helper is stored as given.
     */
    public Entry(
        String text,
        byte flag,
        short kind,
        short level,
        int limit,
        String label,
        EntryHelper helper,
        int count,
        int index) {
        // Defaults first, then replaced by the given values
        this.label = "";
        this.helper = new EntryHelper();
        this.count = -1;
        this.index = -1;
        this.text = text;
        this.helper = helper;
        this.index = index;
        this.limit = limit;
        this.label = label;
        this.kind = kind;
        this.level = level;
        this.count = count;
        // Uses wall-clock milliseconds since the Unix epoch, so two entries built within the same
        // millisecond share a value.
        this.createdAt = System.currentTimeMillis();
        this.flag = flag;
    }
}
