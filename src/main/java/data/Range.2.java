/*
 * A mutable holder for an integer start/end pair with small byte tags and a short code.
 */
package data;

public final class Range {
    public int  start;
    public int  end;
    public byte kind;
    public byte level;
    public short code = -1;

    public Range() {}
    public Range(int s, int e) { this.start = s; this.end = e; }
    public Range(int s, int e, int k) {
        this.start = s;
        this.end = e;
        // The cast keeps only the low eight bits, so 200 becomes -56.
        this.kind = (byte) k;
    }
}
