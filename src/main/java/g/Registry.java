/*
 * Holds one static table mapping each entry's key to that entry; put stores and get looks up by
 * id, and after clears, cinitclone must rebuild the table before either is used.
 */
package g;

public final class Registry {

    private static EntryTable registry;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        registry = new EntryTable();
    }

    public static Entry get(short id) {
        return (Entry) registry.get(id);
    }

    public static void put(Entry entry) {
        registry.put(entry.key,
                entry);
    }

    public static void clears() {
        registry = null;
    }
}
