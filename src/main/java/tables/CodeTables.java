/*
 * Holds table arrays and counters for one class; its static setup registers the class, then sets
 * the shared empty text.
 */
package tables;

public final class CodeTables extends BaseTable implements TableAccess {

	public static String emptyText;

	private static CodeTables instance;

	private TableCache cache;

	private int baseCode = 48;

	private int mask = 85;

	private int count;

	private int offset;

	private int limit;

	public byte[] buffer;

	private int shift;

	public int[] lookup;

	public int[] codeTable;

	public int[] indexTable;

	public String[] names;

	public int length;

	public int[] weights;

	public int[] mapping;

	public String[] labels;

	public boolean enabled = true;

	static {
		Static.regClass(52);
		// Called after registration, so emptyText is set as part of class initialization.
		cinitclone();
	}

	// Resets the static state to its initial values.
	public static void cinitclone() {
		emptyText = "";
	}

}
