/*
 * Groups four public short fields set by one constructor.
 */
package game;

public final class ShortValues {
    public short first;
    public short second;
    public short third;
    public short fourth;

    /**
     * Takes first as the last argument, after second, third and fourth.
     */
    public ShortValues(short second, short third, short fourth, short first) {
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }
}
