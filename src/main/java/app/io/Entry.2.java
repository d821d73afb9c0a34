/*
 * Mutable record whose nine public fields are all set by the constructor, with two range tests on
 * level.
 */
package app.io;

public final class Entry {
	public short code;
	public byte level;
	public byte flags;
	public String name;
	public String label;
	public byte type;
	public short offset;
	public short size;
	public boolean enabled;

	public Entry(short code, byte level, byte flags, String name, String label, byte type,
			short offset, short size, boolean enabled) {
		this.code = code;
		this.level = level;
		this.flags = flags;
		this.name = name;
		this.label = label;
		this.type = type;
		this.offset = offset;
		this.size = size;
		this.enabled = enabled;
	}

	public final boolean isValidLevel() {
		return (level >= 0 && level <= 15);
	}

	public final boolean isValidLevelRange() {
		// Accepts only 23 to 25, disjoint from 0 to 15, so at most one check holds.
		return (level >= 23 && level <= 25);
	}
}
