/*
 * Bundles two unpacked string tables with caller-supplied keys, ids and a code, all set once in
 * the constructor.
 */
package data;

public final class ResourceSet {
	public int mode;
	public String[] values;
	public String[] names;
	public String[] keys;
	public short[] ids;
	public short code;

	public ResourceSet(byte mode_new, String valuePacked, String namePacked,
			String[] keys_in, short[] ids_in, short code_now) {
		// The byte argument widens to int, so negative bytes stay negative.
		mode = mode_new;
		// Expand the packed value and name strings into arrays
		values = TextTables.valueTable.unpack(
				valuePacked, 155);
		names = TextTables
				.nameTable.unpack(namePacked,
				155);
		keys = keys_in;
		ids = ids_in;
		code = code_now;
	}
}
