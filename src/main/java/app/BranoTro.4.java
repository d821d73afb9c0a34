/*
 * Holds shared static settings: eight integers, a 17-row table of four-column rows, and a 17-entry
 * integer list. The static initializer registers the class, then fills every field through
 * cinitclone. clears() resets the same fields to zero and null.
 */
package app;

public final class BranoTro {
    public static int ACTIVE_STATE;
    public static int CURSOR_ROW;
    public static int CURSOR_COLUMN;
    public static int TEXT_START;
    public static int SELECTION_MODE;
    public static int[][] LAYOUT;
    public static int BORDER_STATE;
    public static int FOCUS_INDEX;
    public static int[] PALETTE;
    public static int MAX_LENGTH;

    static {
        // Runs before any field is assigned, so anything reached through this call sees zero
        // values and null arrays.
        Static.regClass(58);
        cinitclone();
    }

    /**
     * Each call builds new LAYOUT and PALETTE arrays, so calling it again undoes clears().
     */
    public static void cinitclone() {
        CURSOR_COLUMN = 17;
        TEXT_START = 20;
        MAX_LENGTH = 24;
        CURSOR_ROW = 33;
        BORDER_STATE = 36;
        ACTIVE_STATE = 40;
        FOCUS_INDEX = 3;
        SELECTION_MODE = 6;
        // Row variables are named after their index in LAYOUT
        int[] row0 = new int[4];
        int[] row1 = {1, 1, 1, 1};
        int[] row2 = new int[4];
        int[] row4 = {3, 3, 3, 3};
        int[] row5 = {4, -1, -1, 4};
        int[] row6 = {5, 5, 5, -1};
        int[] row7 = {6, 6, 6, 5};
        int[] row8 = {7, 7, -1, -1};
        int[] row10 = {9, -1, -1, 8};
        int[] row11 = {10, -1, -1, 9};
        int[] row12 = {11, -1, -1, -1};
        int[] row14 = {14, 14, 14, -1};
        int[] row15 = {15, 15, -1, -1};
        int[] row16 = {16, 16, 16, -1};
        // Rows 3, 9 and 13 are written inline; most rows repeat one value with -1 in some cells,
        // e.g. LAYOUT[5] is {4, -1, -1, 4}.
        LAYOUT = new int[][]{row0, row1, row2, new int[]{2, 2, 2, 2}, row4, row5, row6, row7, row8, new int[]{8, 8, 8, 7}, row10, row11, row12, new int[]{13, 13, -1, -1}, row14, row15, row16};
        // One entry for each LAYOUT row.
        PALETTE = new int[]{5614318, 4751608, 1052688, 2081781, 2081781, 0, 10541304, 2526662, 1513480, 16760764, 0, 1285290, 1285290, 0, 4882101, 3018762, 4352644};
    }

    /**
     * Afterwards, indexing LAYOUT or PALETTE throws NullPointerException until cinitclone runs
     * again.
     */
    public static void clears() {
        ACTIVE_STATE = 0;
        CURSOR_ROW = 0;
        CURSOR_COLUMN = 0;
        TEXT_START = 0;
        SELECTION_MODE = 0;
        LAYOUT = null;
        BORDER_STATE = 0;
        FOCUS_INDEX = 0;
        PALETTE = null;
        MAX_LENGTH = 0;
    }
}
