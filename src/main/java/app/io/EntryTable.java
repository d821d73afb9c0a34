/*
 * Keeps one static map of Item objects keyed by their key, filled through register and read by
 * get, lookupName and find.
 */
package app.io;

import java.util.Enumeration;

public final class EntryTable {

	// Returns the first item with this name whose type is 2 or the requested type; null if none.
	public static Item find(String name, byte type) {
		Item temp;
		Item entry = null;
		Enumeration enumeration = table.elements();

		while (enumeration.hasMoreElements()) {
			temp = (Item)enumeration.nextElement();

			if (!temp.name.equals(name))
				continue;
			else
				entry = temp;

			// A name match of another type does not end the search, so a later match can still
			// return.
			if (temp.type == 2)
				return entry;
			else if (temp.type == type)
				return entry;
		}

		return null;
	}

	public static void clears() {
		// After this, get, register and find throw NullPointerException until cinitclone builds a
		// new map.
		table = null;
	}

	public static short lookupName(short label) {
		return get(label).nameIndex;
	}

	public static Item get(short key) {
		return (Item) table.get(key);
	}

	public static void register(Item entry) {
		table.put(entry.key, entry);
	}

	public static void cinitclone() {
		table = new ItemMap();
	}

	static {
		Static.regClass(27);
		cinitclone();
	}

	public static ItemMap table;
}
