/*
 * Holds a key, owner and metadata, reading its value from the key's entries by index.
 */
package core;

public final class Entry {

	public Key key;
	public Owner owner;
	public Meta meta;
	public int index;
	public boolean enabled;

	public final int getValue() {
		// Throws if key is null or index is outside key.entries.
		return key.entries[index].value;
	}
	
}
