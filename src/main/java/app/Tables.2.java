/*
 * Holds a set of static integer settings plus two lookup tables, a 17-row slot table and a
 * 17-entry integer table. cinitclone fills all of them and clears wipes them back to zero and
 * null.
 */
package app;

public final class Tables {

    static {
        // Static.regClass runs before cinitclone, so the fields are still zero or null while
        // regClass executes.
        Static.regClass(58);
        cinitclone();
    }

    public static int maxLevel;
    public static int gridWidth;
    public static int stateCount;
    public static int phaseCount;
    public static int bufferSize;
    public static int [][]slotTable;
    public static int channelCount;
    public static int mode;
    public static int []colorTable;
    public static int frameRate;

    /**
     * Calling this again after clears restores every field to the same fixed values.
     */
    public static void cinitclone() {
        stateCount = 17;
        phaseCount = 20;
        frameRate = 24;
        gridWidth = 33;
        channelCount = 36;
        maxLevel = 40;
        mode = 3;
        bufferSize = 6;
        int[] row0 = new int[4];
        int[] row1 = new int[]{1, 1, 1, 1};
        int[] row2 = new int[4];
        int[] row4 = new int[]{3, 3, 3, 3};
        int[] row5 = new int[]{4, -1, -1, 4};
        int[] row6 = new int[]{5, 5, 5, -1};
        int[] row7 = new int[]{6, 6, 6, 5};
        int[] row8 = new int[]{7, 7, -1, -1};
        int[] row10 = new int[]{9, -1, -1, 8};
        int[] row11 = new int[]{10, -1, -1, 9};
        int[] row12 = new int[]{11, -1, -1, -1};
        int[] row14 = new int[]{14, 14, 14, -1};
        int[] row15 = new int[]{15, 15, -1, -1};
        int[] row16 = new int[]{16, 16, 16, -1};
        // There are 17 rows of four entries, matching stateCount. Rows 0 and 2 are all zeros, and
        // the other rows mix non-negative numbers with -1.
        int[][] table = new int[][]{row0, row1, row2, new int[]{2, 2, 2, 2},
                row4, row5, row6, row7, row8, new int[]{8, 8, 8, 7},
                row10, row11, row12, new int[]{13, 13, -1, -1},
                row14, row15, row16};
        slotTable = table;
        // There are 17 entries, also matching stateCount, ranging from 0 to 16760764, so each fits
        // in 24 bits.
        colorTable = new int[]{5614318, 4751608, 1052688,
                2081781, 2081781, 0,
                10541304, 2526662, 1513480,
                16760764, 0, 1285290,
                1285290, 0, 4882101,
                3018762, 4352644};
    }

    /**
     * After this call the table fields are null, so reading them fails until cinitclone runs
     * again.
     */
    public static void clears() {
        channelCount = 0;
        phaseCount = 0;
        bufferSize = 0;
        stateCount = 0;
        mode = 0;
        gridWidth = 0;
        frameRate = 0;
        colorTable = null;
        maxLevel = 0;
        slotTable = null;
    }
}
