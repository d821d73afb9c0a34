/*
 * Holds a static table of items keyed by short id: put stores each entry under its id, and get
 * casts the stored value back to Item.
 */
package app;

public final class Registry {
    private static EntryTable entries;

    static {
        // Registers this class with the runtime before initializing its state
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        entries = new EntryTable();
    }

    public static Item get(short id) {
        return (Item) entries.get(id);
    }

    public static void put(Item entry) {
        entries.put(entry.id,
                entry);
    }

    public static void clears() {
        // Until cinitclone runs again, get and put have no table to use.
        entries = null;
    }
}
