/*
 * Keeps a static id-keyed table of entries, built at class initialization and rebuilt by
 * cinitclone. register stores entries by id, lookup and indexOf read them by id, find scans them
 * by name, and clears drops the table until cinitclone runs again.
 */
package app.io9;

import java.util.Enumeration;

public final class SymbolTable
{
    public static  IdTable  table;

    static
    {
        Static.regClass( 0x1b );
        cinitclone();
    }

    static public void  cinitclone()
    {
        table = new IdTable();
    }

    // Returns the first entry with the given name whose kind matches; kind 2 matches any requested kind.
    static public Entry find( String name, byte kind )
    {
        for( Enumeration e = table.elements();  e.hasMoreElements(); )
        {
            Entry entry = (Entry) e.nextElement();

            if( entry.name.equals( name ) )
            {
                // Entries are scanned in table order, so a kind-2 entry that comes before an
                // exact-kind entry of the same name is returned first.
                if( entry.kind == 2 )  return  entry;
                if( entry.kind == kind )  return  entry;
            }
        }

        return  null;
    }

    static public Entry lookup( short id )
    {
        return  (Entry) table.get( id );
    }

    static public void register( Entry entry )
    {
        table.put( entry.id, entry );
    }

    static public short  indexOf( short id )
    {
        return  lookup( id ).index;
    }

    static public void  clears()
    {
        table = null;
    }
}
