/*
 * Fills seven static int arrays of length seven once at class load, after a registration call;
 * each instance keeps only the int passed to its constructor.
 */
package app;

// Static lookup tables, their setup, and a constructor that records a selection.
public class LookupTable extends BaseTable {
    private static int codesA[];
    private static int codesB[];
    private static int codesC[];
    private static int codesD[];
    private static int codesE[];
    private static int codesF[];
    private static int codesG[];

    private int selected;

    static {
        // Runs before initTables, so the arrays are still null during this call.
        Static.regClass(46);
        initTables();
    }

    /**
     * Public, so calling it again replaces each array with a new one holding the same values.
     */
    public static void initTables() {
        codesA = new int[]{0, 1, 1, 72, 72, 27, 27};
        codesB = new int[]{0, 9, 9, 10, 10, 11, 11};
        codesC = new int[]{0, 0, 1, 0, 1, 0, 1};
        codesD = new int[]{0, 94, 114, 99, 109, 105, 119};
        // From index 1 these step by 9 (40, 49, …), and codesF and codesG equal codesE plus one
        // and plus two.
        codesE = new int[]{-1, 40, 49, 58, 67, 76, 85};
        codesF = new int[]{-1, 41, 50, 59, 68, 77, 86};
        codesG = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    public LookupTable(int selected) {
        super.initBase();
        this.selected = selected;
    }

}
