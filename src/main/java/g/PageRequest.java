/*
 * Holds the offset, limit, flags and mode of one page request as public mutable fields.
 */
package g;

public final class PageRequest {
    public PageRequest() {
    }

    public PageRequest(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    public PageRequest(int offset, int limit, int flags) {
        this.offset = offset;
        this.limit = limit;
        // Narrowed to a byte, so 300 is stored as 44.
        this.flags = (byte) flags;
    }

    public int offset;
    public int limit;
    public byte flags;
    public short lastIndex = -1;
    public byte mode;
}
