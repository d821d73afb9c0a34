/*
 * Holds ItemEntry objects in a static EntryMap keyed by their short id; after clears nulls the
 * map, cinitclone must run again before lookup or register.
 */
package k;

public final class ItemTable{

    private static EntryMap entries;

    public static void cinitclone() {
        entries = new EntryMap();
    }

    public static ItemEntry lookup(short id) {
        return (ItemEntry) entries.get(id);
    }

    public static void register(ItemEntry entry) {
        entries.put(entry.id, entry);
    }

    public static void clears() {
        entries = null;
    }
    static {
        Static.regClass(21);
        cinitclone();
    }
}
