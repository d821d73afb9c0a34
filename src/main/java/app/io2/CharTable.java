/*
 * Class loading registers the class and builds its lookup tables; each instance resets inherited
 * state and keeps the table index it was given.
 */
package app.io2;

// Holds seven parallel static lookup tables, filled by initTables() when the class loads.
public class CharTable extends BaseTable {
    static {
        Static.regClass(46);
        initTables();
    }

    private static int[] offsets;
    private static int[] sizes;

    private static int[] strides;
    private static int[] limits;

    private static int[] bases;

    private static int[] parities;
    private static int[] codes;

    /**
     * Index 0 holds 0 or -1 in every array, and entries 1 to 6 pair up, sharing sizes and strides
     * while parity alternates 0 and 1.
     */
    public static void initTables() {
        sizes   = new int[]{0, 1, 1, 72, 72, 27, 27};
        strides = new int[]{0, 9, 9, 10, 10, 11, 11};
        parities = new int[] {0, 0, 1, 0, 1, 0, 1};
        codes    = new int[] {0, 94, 114, 99, 109, 105, 119};
        // Offsets step by 9 from index 1, for example 40, 49, 58; each limit and base sit one and
        // two past its offset.
        offsets = new int[]{-1, 40, 49, 58, 67, 76, 85};
        limits  = new int[]{-1, 41, 50, 59, 68, 77, 86};
        bases   = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    private int position;

    public CharTable(int table) {
        super();
        super.resetState();
        // Indexes into the seven-entry arrays run 0 to 6.
        position = table;
    }
}
