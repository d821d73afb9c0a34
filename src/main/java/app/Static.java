package app;

import java.util.Vector;

/**
 * Registry of the program's classes: the static block of each one calls regClass with its id.
 */
public final class Static {
    private static final Vector classIds = new Vector();

    public static void regClass(int id) {
        Integer key = new Integer(id);
        // Each id is kept once. Registering the same class again adds nothing.
        if (!classIds.contains(key)) {
            classIds.addElement(key);
        }
    }
}
