/*
 * Public mutable holder for a first/last int pair plus mode, code and flags.
 */
package data;

public final class Range
        extends Object {
    public int first;
    public int last;
    public byte mode;

    public Range () {
    }

    public Range (final int first, final int last) {
        super ();
        this.first = first;
        this.last  = last;
    }

    public short code  = -1;
    public byte  flags;

    public Range (final int first, final int last, final int mode) {
        super ();
        this.first = first;
        this.last  = last;
        // The cast keeps the low 8 bits, so mode 200 is stored as -56.
        this.mode  = (byte) mode;
    }
}
