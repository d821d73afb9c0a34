/*
 * Keeps a static table of TypeEntry objects keyed by their short id; clears sets the table to
 * null, so cinitclone must run before later lookups or registrations.
 */
package app.io8;

public final class TypeRegistry {static { Static.regClass(21); }
	private static ShortTable registry;
	static { cinitclone(); }
	public static void cinitclone() {
		registry = new ShortTable();
	}
	public static TypeEntry lookup(short key) {
		return (TypeEntry) registry.get(key);
	}
	public static void register(TypeEntry entry) {
		// The entry's own id is the key, so lookup with that id returns this entry.
		registry.put(entry.id, entry);
	}
	public static void clears() {
		registry = null;
	}
}
