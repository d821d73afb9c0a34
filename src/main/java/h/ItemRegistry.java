/*
 * Maps short item ids to items in one static table, which cinitclone creates at class load and
 * clears drops.
 */
package h;

public final class ItemRegistry {

    private static HashTable table;

    static {
        Static.regClass(21);
        cinitclone();
    }
    public static void cinitclone() {
        table = new HashTable();
    }

    public static Item lookup(final short id) {
        return (Item) table.get(id);
    }

    public static void register(final Item item) {
        table.put(item.id, item);
    }

    /**
     * After this, lookup and register hit a null table until cinitclone runs again.
     */
    public static void clears() {
        table = null;
    }

}
