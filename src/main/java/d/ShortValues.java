/*
 * Bundles four public, mutable short values filled by its constructor.
 */
package d;

public final class ShortValues {
    public short first;
    public short second;
    public short third;
    public short fourth;

    /**
     * Arguments arrive as second, third, fourth, then first last.
     */
    public ShortValues(
            final short second,
            final short third,
            final short fourth,
            final short first) {
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }
}
