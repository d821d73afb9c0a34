/*
 * Plain mutable record of an index and count, with an id that defaults to -1.
 */
package j;

public final class Entry
{
    public int index;
    public short id = -1;
    public int count;

    public byte kind;
    public byte level;

    public Entry(int index, int count)
    {
        this.index = index;
        this.count = count;
    }

    public Entry(int index, int count, int kind)
    {
        this.index = index;
        this.count = count;
        // The cast keeps only the low 8 bits, so 200 is stored as -56.
        this.kind  = (byte)kind;
    }

    public Entry()
    {
    }
}
