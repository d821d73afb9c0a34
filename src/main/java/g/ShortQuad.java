/*
 * Mutable holder of four public shorts, which the constructor sets in declaration order.
 */
package g;

final public class ShortQuad {

    public short first, second, third, fourth;

    public ShortQuad(short first, short second, short third, short fourth) {

        this.first = first;

        this.second = second;

        this.third = third;

        this.fourth = fourth;

    }
}
