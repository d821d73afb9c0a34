/*
 * Holds a catalog and slot index; getKey reads that slot's key.
 */
package app.io;

public final class Entry {

	public final int getKey() {
		return name.slots[id].key;
	}

	public Catalog name;
	public int id;
	public EntryFlags flags;
	public boolean active;
	public EntryData data;
}
