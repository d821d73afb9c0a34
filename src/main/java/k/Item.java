/*
 * Links an index into a part's entries; getId returns that entry's value.
 */
package k;

public final class Item
{
    public Part part;
    public int id;
    public Group group;
    public Node node;
    public boolean flag;

    public final int getId()
    {
        return part.entries[id].value;
    }
}
