/*
 * Holds a static lookup of entries keyed by short type code: register stores an entry under its
 * code and get fetches it.
 */
package app.io2;

public final class TypeRegistry
{

    private static ShortMap <Entry> map;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        map = new ShortMap <Entry> ();
    }

    public static Entry get(final short typeCode) {
        return map.get(typeCode);
    }

    //##################################################################################################################
    //# register

    public static void register(final Entry entry) {
        map.put(entry.code, entry);
    }

    public static void clears() {
        // Afterwards get and register need cinitclone to rebuild the map first.
        map = null;
    }

}
