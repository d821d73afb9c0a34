/*
 * Keeps one shared ItemMap of items: add stores each item under its key, itemAt and idOf read by
 * that key, and find scans every item for a name and type match.
 */
package io;

import java.util.Enumeration;

public final class Registry {

    public static ItemMap items;

    static {
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        items = new ItemMap();
    }

    // An item of type 2 matches whatever type is requested.
    public static Item find(final java.lang.String name, final byte type) {
        final Enumeration elements = items.elements();
        while (elements.hasMoreElements()) {
            final Item i;
            // Returns the first match in enumeration order, or null when none matches.
            if ((i = (Item) elements.nextElement()).name.equals(name)
                    && (i.type == 2
                    || i.type == type)) {
                return i;
            }
        }
        return null;
    }

    public static Item itemAt(final short index) {
        return (Item) items.get(index);
    }

    public static void add(final Item i) {
        items.put(i.key, i);
    }

    public static short idOf(final short i) {
        return itemAt(i).id;
    }

    public static void clears() {
        // After this, cinitclone must run before any other method is called.
        items = null;
    }

}
