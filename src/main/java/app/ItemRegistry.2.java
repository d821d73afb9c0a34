/*
 * Keeps items in a static map keyed by their short id; the map is created at class load and
 * rebuilt by cinitclone.
 */
package app;

public final class ItemRegistry {
    private static ShortKeyMap items;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        items = new ShortKeyMap();
    }

    public static Item get(short key) {
        return (Item) items.get(key);
    }

    public static void register(Item value) {
        items.put(value.id, value);
    }

    public static void clears() {
        // After this call, get and register throw NullPointerException until cinitclone creates a
        // new map.
        items = null;
    }
}
