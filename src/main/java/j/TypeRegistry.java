/*
 * Maps short ids to TypeInfo objects in static state: register files each type under its own id,
 * and find looks it up by that id.
 */
package j;

public final class TypeRegistry {

    private static ShortKeyMap registry;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        registry = new ShortKeyMap();
    }

    public static TypeInfo find(short s) {
        return (TypeInfo) registry.get(s);
    }

    public static void register(TypeInfo type) {
        registry.put(type.id, type);
    }

    public static void clears() {
        // Once cleared, find and register throw NullPointerException until cinitclone builds a new
        // map.
        registry = null;
    }
}
