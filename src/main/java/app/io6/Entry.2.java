/*
 * Holds one record's public fields, filled once by a constructor whose argument order differs from
 * the field order.
 */
package app.io6;

public final class Entry
{

    public int groupId;
    public String name;
    public int kind;
    public int columns;
    public String label;
    public int rows;
    public int count;

    public Entry(byte b, int i, int j, String s, String s1, int k, int l)
    {
        columns = i;
        count = j;
        // The byte argument widens to int, so kind holds -128 to 127.
        kind = b;
        name = s;
        label = s1;
        groupId = k;
        rows = l;
    }
}
