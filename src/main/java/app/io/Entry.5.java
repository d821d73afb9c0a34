/*
 * Plain mutable holder of seven values, set by the constructor and then used through public
 * fields.
 */
package app.io;

public final class Entry {
    public int count;
    public String name;
    public int kind;
    public int index;
    public String label;
    public int level;
    public int size;

    /**
     * Arguments come in a different order than the fields; the byte kind widens to int and keeps
     * its sign.
     */
    public Entry(
            final byte kind,
            final int index,
            final int size,
            final String name,
            final String label,
            final int count,
            final int level) {
        this.count = count;
        this.name = name;
        this.kind = kind;
        this.index = index;
        this.label = label;
        this.level = level;
        this.size = size;
    }
}
