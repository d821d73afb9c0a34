package app;

/**
 * Registry mapping ids to item definitions.
 */
public final class LanguageRegistry {

    /** All registered item definitions, keyed by id. */
    private static ItemMap registry;

    static {
        Static.regClass(21);
        cinitclone();
    }

    /** Creates the empty registry. */
    public static void cinitclone() {
        registry = new ItemMap();
    }

    /**
     * Retrieves an item definition by its id.
     *
     * @param s  the id
     * @return   item definition, or null if not registered
     */
    public static Item lookup(short s) {
        // Only add writes this private map, so every value is an Item.
        return (Item) registry.get(s);
    }

    /**
     * Registers an item definition under its id.
     *
     * @param item  the item to register
     */
    public static void add(Item item) {
        // A later item with the same id replaces the earlier one.
        registry.put(item.id,
                item);
    }

    /** Releases the registry. */
    public static void clears() {
        // Until cinitclone runs again, lookup and add throw NullPointerException.
        registry = null;
    }
}
