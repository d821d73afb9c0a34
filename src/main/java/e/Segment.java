/*
 * Mutable span holding an offset, a length, and byte tag, level and slot fields.
 */
package e;

public final class Segment {
    public int offset;
    public int length;
    public byte tag;
    public byte level;
    public short slot = -1;

    public Segment() {
    }

    public Segment(int off, int len) {
        this.offset = off;
        this.length = len;
    }

    public Segment(int off, int len, int t) {
        this.offset = off;
        this.length = len;
        // Narrowing keeps the low eight bits, so 300 becomes 44.
        this.tag = (byte) t;
    }
}
