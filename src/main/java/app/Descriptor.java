/*
 * Holds a kind, two strings split into parts, names, codes and a single code.
 */
package app;

public final class Descriptor {
	public String	firstParts[], secondParts[], names[];
	public short	codes[], code;
	public int		kind;

	public Descriptor(byte kind, String first, String second, String[] names, short codes[], short code) {
		this.kind = kind;
		firstParts = Strings.primary.split(first, 155);
		secondParts = Strings.secondary.split(second, 155);
		// The caller's arrays are kept, not copied.
		this.names = names;
		this.codes = codes;
		this.code = code;
	}
}
