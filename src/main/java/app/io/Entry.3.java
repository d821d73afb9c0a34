/*
 * A mutable record of one entry: a key, type, kind, level, index, label, owner, a start and end
 * pair, and its creation time in epoch milliseconds.
 */
package app.io;

public final class Entry {

    public String key;

    public byte type;

    public short kind;

    public short level;

    public int index;

    public String label;

    public Owner owner;

    public int start;

    public int end;

    public long timestamp;

    public Entry(
            String key,
            byte type,
            short kind,
            short level,
            int index,
            String label,
            Owner owner,
            int start,
            int end) {
        // These defaults are each replaced below by the matching argument, so a null argument is
        // stored as null.
        this.key = "";
        this.label = "";
        this.owner = new Owner();
        this.index = -1;
        this.start = -1;
        this.end = -1;
        this.key = key;
        this.kind = kind;
        this.level = level;
        this.index = index;
        this.label = label;
        this.owner = owner;
        this.start = start;
        this.end = end;
        // Taken at construction, so it records when the entry was built.
        this.timestamp = System.currentTimeMillis();
        this.type = type;
    }
}
