/*
 * Mutable holder of an id and count, plus a byte of flags, a level and a code that defaults to -1.
 */
package i;

public final class Coords {
    public int id;
    public byte flags;
    public short code = -1;
    public byte level;
    public int count;

    public Coords() {
        super();
    }

    public Coords(final int id, final int count) {
        super();
        this.id = id;
        this.count = count;
    }

    public Coords(final int id, final int count, final int flags) {
        super();
        this.id = id;
        this.count = count;
        // Only the low 8 bits of flags are kept, so 300 is stored as 44.
        this.flags = (byte)flags;
    }
}
