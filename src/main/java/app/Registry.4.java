/*
 * Keeps a shared static table of entries keyed by id, built when the class initializes and rebuilt
 * by cinitclone. put adds entries, lookup fetches by id, and find scans by key. After clears,
 * cinitclone must run before other calls.
 */
package app;

import java.util.Enumeration;

public final class Registry {

    public static Table table;

    static {
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        table = new Table();
    }

    // Returns the first entry with the key whose kind is 2 or the requested kind.
    public static Entry find(String key, byte kind) {
        Enumeration en = table.elements();
        while (en.hasMoreElements()) {
            Entry e = (Entry) en.nextElement();
            if (e.key.equals(key)) {
                if (e.kind == 2) {
                    return e;
                } else if (e.kind == kind) {
                    return e;
                }
            }
        }
        return null;
    }

    public static Entry lookup(short code) {
        return (Entry) table.get(code);
    }

    public static void put(Entry e) {
        table.put(e.id, e);
    }

    public static short codeOf(short code) {
        // Throws NullPointerException when no entry exists for code.
        return lookup(code).code;
    }

    public static void clears() {
        table = null;
    }
}
