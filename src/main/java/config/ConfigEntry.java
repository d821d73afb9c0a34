/*
 * Holds one configuration record in public mutable fields set by the constructor, with two range
 * checks on mode.
 */
package config;

public final class ConfigEntry {
	public byte kind, mode;
	public short code, min, max;
	public boolean enabled;
	public byte type;
	public String label;
	public String title;
	/**
	 * True for mode 0 to 15; a signed byte above 127 reads as negative and fails.
	 */
	public final boolean isModeLow() { return mode >= 0 && mode <= 0x0f; }
	/**
	 * True only for mode 23, 24 or 25.
	 */
	public final boolean isModeMid() { return mode >= 0x17 && mode <= 0x19; }

	public ConfigEntry(short code, byte mode, byte type, String title, String label, byte kind, short min, short max, boolean enabled) {
		this.code = code;
		this.mode = mode;
		this.type = type;
		this.title = title;
		this.label = label;
		this.kind = kind;
		this.min = min;
		this.max = max;
		this.enabled = enabled;
	}
}
