package app.io11;

import java.util.Enumeration;

import app.Static;
import app.io.SyncHashtable;
import model.ItemDescriptor;

/** The item templates (model.ItemDescriptor) by their code, as the server sends them (net.Connection). */
public final class Registry {
    public static SyncHashtable table;

    // static initializer
    static {
        Static.regClass( 27 );

        cinitclone();
    }

    public static void cinitclone(){
        Registry.table = new SyncHashtable();
    }

    // first entry with the given name whose type is 2 or equals the requested type
    public static ItemDescriptor find(String key,byte type) {
        ItemDescriptor descr = ((ItemDescriptor) null);
        Enumeration e = Registry.table.elements();
        while (true) {
            // Exhausting the elements returns null even if a name matched with another type.
            if(!e.hasMoreElements()) return null;
            ItemDescriptor val = (ItemDescriptor) (e.nextElement());
            if(!(val.name.equals(key))) continue;
            descr = val;
            if (val.type == 2) break;
            if (val.type == type) break; 
        } 
        return descr;
    }
    
    public static ItemDescriptor lookup(short kind) {
        return (ItemDescriptor) (Registry.table.get(kind));
    }
    
    public static void put(ItemDescriptor descr) { 
        Registry.table.put(descr.code, descr);
    }

    public static short codeOf(short arg0) {
        ItemDescriptor descr = lookup(arg0);
        // Assumes an entry exists for arg0; descr is used unchecked.
        return descr.code;
    }
    
    public static void clears() {
        // Afterwards find, lookup and put dereference a null table until cinitclone runs again.
        Registry.table = ((SyncHashtable) null);
    }
}
