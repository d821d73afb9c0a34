/*
 * Keeps one static table of items under each item's short key. register stores an item, lookup and
 * items read it back by key, and find scans all items by name and kind.
 */
package app;

import java.util.Enumeration;

public final class Registry {

	public static ItemTable table;

	static {
		Static.regClass(27);
		cinitclone();
	}

	public static void cinitclone() {
		table = new ItemTable();
	}

	// Returns the first item with the given name whose kind is 2 or matches the requested kind.
	public static Item find(String s, byte token) {

		for ( Enumeration e = table.elements(); e.hasMoreElements(); ) {

			Item item = (Item) e.nextElement();
			if (item.name.equals(s)) {
				if (item.kind == 2) {
					return item;
				}
				if (item.kind == token) {
					return item;
				}
			}
		}

		return null;
	}

	public static Item lookup(short key) {

		return (Item) table.get(key);
	}

	public static void register(Item regedItem) {

		table.put(regedItem.key, regedItem);
	}

	public static short items(short key) {
		return Registry.lookup(key).value;
	}

	public static void clears() {
		// Once this runs, every other method throws until cinitclone builds a new table.
		table = null;
	}
}
