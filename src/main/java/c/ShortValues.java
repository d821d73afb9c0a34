/*
 * Bundles four short values set by the constructor; the fields stay public and writable
 * afterwards.
 */
package c;

public final class ShortValues
{

    public ShortValues(short first, short second, short third, short fourth)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public short fourth;
    public short first;
    public short second;
    public short third;

}
