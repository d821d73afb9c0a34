/*
 * Keeps one static table of item entries keyed by id, built when the class initializes; find scans
 * it by part name and type, get and put use the id key, and clears drops the table until
 * cinitclone rebuilds it.
 */
package k;

import java.util.Enumeration;

public final class ItemFitter
{
    static
    {
        Static.regClass(27);
        cinitclone();
    }

    public static ItemTable table;

    public static void cinitclone()
    {
        table = new ItemTable();
    }

    // An entry of type 2 matches whatever type is requested
    public static ItemEntry find(String part, byte index)
    {
        // Returns the first match in enumeration order, or null if none matches.
        for(Enumeration e = table.elements(); e.hasMoreElements(); )
        {
            ItemEntry p = ((ItemEntry) (e.nextElement()));
            if(p.part.equals(part))
            {
                if(p.type == 2 || p.type == index)
                    return p;
            } else
            {
                continue;
            }
        }

        return null;
    }

    public static ItemEntry get(short id)
    {
        return (ItemEntry) table.get(id);
    }

    public static void put(ItemEntry part)
    {
        table.put(part.id, part);
    }

    public static short getId(short id)
    {
        return get(id).code;
    }

    public static void clears()
    {
        table = null;
    }
}
