/*
 * Mutable holder for a span (start, length) with byte kind and mode; rank starts at -1.
 */
package layout;

public final class ItemFitter {
    public short rank = -1;
    public int start;
    public int length;
    public byte kind;
    public byte mode;

    public ItemFitter() {
    }

    public ItemFitter(int start, int width) {
        this.start = start;
        this.length = width;
    }

    public ItemFitter(int start, int width, int kind) {
        this.start = start;
        this.length = width;
        // The narrowing cast wraps kinds outside -128..127, so 200 becomes -56.
        this.kind = (byte) kind;
    }
}
