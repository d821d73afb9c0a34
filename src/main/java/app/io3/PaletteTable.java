/*
 * Holds eight public static int limits, a 17-row table with four entries per row (some of them -1)
 * and a 17-entry colour array. The static initialiser fills them all through cinitclone. After
 * clears, table and colors are null until cinitclone runs again.
 */
package app.io3;

final public class PaletteTable
{
	static public int firstLimit, secondLimit, thirdLimit, fourthLimit,
					  fifthLimit, sixthLimit, seventhLimit, eighthLimit;
	static public int table[][], colors[];

	static {
		Static.regClass(58); cinitclone();
	}

	public static void clears() {
		firstLimit = 0; secondLimit = 0;
		thirdLimit = 0; fourthLimit = 0; fifthLimit = 0;
		sixthLimit = 0;
		// Clearing leaves both arrays null, so any indexing before the next cinitclone throws
		// NullPointerException.
		table = null;
		seventhLimit = 0;
		eighthLimit = 0;
		colors = null;
	}
	
	// (Re)initialises all static values; also run from the static initialiser.
	public static void cinitclone() {
		firstLimit = 17; secondLimit = 20;
		thirdLimit = 24; fourthLimit = 33; fifthLimit = 36;
		sixthLimit = 40;
		seventhLimit = 3; eighthLimit = 6; 
		table = new int[][] {
			{ 0, 0, 0, 0, },
			{ 1, 1, 1, 1, },
			{ 0, 0, 0, 0, },
			{ 2, 2, 2, 2, },
			{ 3, 3, 3, 3, },
			{ 4, -1, -1, 4, },
			{ 5, 5, 5, -1, },
			{ 6, 6, 6, 5, },
			{ 7, 7, -1, -1, },
			{ 8, 8, 8, 7, },
			{ 9, -1, -1, 8, },
			{ 10, -1, -1, 9, },
			{ 11, -1, -1, -1, },
			{ 13, 13, -1, -1, },
			{ 14, 14, 14, -1, },
			{ 15, 15, -1, -1, },
			{ 16, 16, 16, -1, },
		}; 
		// Has as many entries as table has rows, and firstLimit is set to that same count, 17.
		colors = new int[] {
			0x55aaee, 0x4880f8, 0x101010, 0x1fc3f5, 0x1fc3f5,
			0, 0xa0d8f8, 0x268dc6, 0x171808, 0xffbfbc,
			0, 0x139caa, 0x139caa, 0, 0x4a7eb5, 0x2e100a, 0x426a84
		};
	}
}
