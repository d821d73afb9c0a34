/*
 * Keeps seven parallel static int tables, filled when the class loads, and gives each instance a
 * position that is stored after base initialization.
 */
package app.io;

public class TableHolder extends TableBase {
	// Registers the class and fills the lookup tables on first load.
	static {
		Static.regClass(46);
		initTables();
	}

	private static int[] widths;
	private static int[] offsets;
	private static int[] flags;
	private static int[] bases;
	private static int[] starts;
	private static int[] ends;
	private static int[] limits;

	/**
	 * Each call replaces all seven arrays with new arrays holding the same values.
	 */
	public static void initTables() {
		// Entries align by index across tables; index 0 is 0 or -1 in every table.
		widths = new int[] { 0, 1, 1, 72, 72, 27, 27 };
		offsets = new int[] { 0, 9, 9, 10, 10, 11, 11 };
		flags = new int[] { 0, 0, 1, 0, 1, 0, 1 };
		bases = new int[] { 0, 94, 114, 99, 109, 105, 119 };
		starts = new int[] { -1, 40, 49, 58, 67, 76, 85 };
		ends = new int[] { -1, 41, 50, 59, 68, 77, 86 };
		limits = new int[] { -1, 42, 51, 60, 69, 78, 87 };
	}

	private int position;
	public TableHolder(int pos) {
		super.initialize();
		this.position = pos;
	}
}
