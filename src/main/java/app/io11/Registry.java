package app.io11;

import java.util.Enumeration;

public final class Registry {
    public static Table table;

    // static initializer
    static {
        Static.regClass( 27 );

        cinitclone();
    }

    public static void cinitclone(){
        Registry.table = new Table();
    }

    // first entry with the given name whose type is 2 or equals the requested type
    public static Entry find(String key,byte type) {
        Entry descr = ((Entry) null);
        Enumeration e = Registry.table.elements();
        while (true) {
            // Exhausting the elements returns null even if a name matched with another type.
            if(!e.hasMoreElements()) return null;
            Entry val = (Entry) (e.nextElement());
            if(!(val.name.equals(key))) continue;
            descr = val;
            if (val.type == 2) break;
            if (val.type == type) break; 
        } 
        return descr;
    }
    
    public static Entry lookup(short kind) {
        return (Entry) (Registry.table.get(kind));
    }
    
    public static void put(Entry descr) { 
        Registry.table.put(descr.id, descr);
    }

    public static short codeOf(short arg0) {
        Entry descr = lookup(arg0);
        // Assumes an entry exists for arg0; descr is used unchecked.
        return descr.code;
    }
    
    public static void clears() {
        // Afterwards find, lookup and put dereference a null table until cinitclone runs again.
        Registry.table = ((Table) null);
    }
}
