/*
 * Mutable holder of two ints, a byte level and kind, and a short mode that starts at -1 in every
 * constructor.
 */
package app.io5;

public final class Entry {

    public int first;
    public int second;
    public byte level;
    public byte kind;
    public short mode = -1;

    public Entry() {}

    public Entry(int first, int second, int kind) {
        this.first = first;
        this.second = second;
        // The cast keeps only the low eight bits of kind.
        this.kind = (byte) kind;
    }

    public Entry(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
