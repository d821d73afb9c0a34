/*
 * Holds seven static parallel lookup arrays, filled once at class load, and gives each instance an
 * index.
 */
package tables;

public class TableEntry extends BaseTable {

    private static int[] bitsPrimary;
    private static int[] levelSteps;
    private static int[] flags;
    private static int[] baseCodes;
    private static int[] offsetsA;
    private static int[] offsetsB;
    private static int[] offsetsC;
    private int index;

    static {
        Static.regClass(46);
        initTables();
    }


    static public void initTables() {

        // All seven arrays have seven rows, and row 0 holds zeros or -1; offsetsA, offsetsB and
        // offsetsC rise by one within a row (row 1: 40, 41, 42) and by nine between rows.
        bitsPrimary = new int[]{0, 1, 1, 72, 72, 27, 27};
        levelSteps = new int[]{0, 9, 9, 10, 10, 11, 11};
        flags = new int[]{0, 0, 1, 0, 1, 0, 1};
        baseCodes = new int[]{0, 94, 114, 99, 109, 105, 119};
        offsetsA = new int[]{-1, 40, 49, 58, 67, 76, 85};
        offsetsB = new int[]{-1, 41, 50, 59, 68, 77, 86};
        offsetsC = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    public TableEntry(int i) {
        // Base setup runs before the index is stored.
        super.initBase();
        this.index = i;
    }


}
