/*
 * Keeps seven parallel static lookup tables, filled once at class load after registration, and a
 * per-instance state set by the constructor.
 */
package app;

public class ArrayTables
    extends BaseObject
{
    private static int[] table1;
    private static int[] table2;
    private static int[] table3;
    private static int[] table4;
    private static int[] table5;
    private static int[] table6;
    private static int[] table7;
    private int state;

    // Registers the class, then fills the lookup tables
    static {
        Static.regClass(46);
        initTables();
    }

    /**
     * Index 0 of each table is filler; table2, table6 and table7 rise by 9 per index, each one
     * above the previous, e.g. 40, 41, 42 at index 1.
     */
    public static void initTables() {
        ArrayTables.table3 = new int[] { 0, 1, 1, 72, 72, 27, 27 };
        ArrayTables.table1 = new int[] { 0, 9, 9, 10, 10, 11, 11 };
        ArrayTables.table4 = new int[] { 0, 0, 1, 0, 1, 0, 1 };
        ArrayTables.table5 = new int[] { 0, 94, 114, 99, 109, 105, 119 };
        ArrayTables.table2 = new int[] { -1, 40, 49, 58, 67, 76, 85 };
        ArrayTables.table6 = new int[] { -1, 41, 50, 59, 68, 77, 86 };
        ArrayTables.table7 = new int[] { -1, 42, 51, 60, 69, 78, 87 };
    }

    public ArrayTables(final int state) {
        super.initialize();
        this.state = state;
    }
}
