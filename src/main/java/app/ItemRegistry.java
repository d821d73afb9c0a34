/*
 * Holds a static id-to-Item table: register stores each item under its own id, and findItem reads
 * it back.
 */
package app;

public final class ItemRegistry {

    private static LookupTable items;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        items = new LookupTable();
    }

    public static Item findItem(short id) {
        return (Item) items.get(id);
    }

    public static void register(Item item) {
        items.put(item.id, item);
    }

    /**
     * Once this runs, findItem and register throw NullPointerException until cinitclone builds a
     * new table.
     */
    public static void clears() {
        items = null;
    }

}
