/*
 * Holds static lookup tables: cinitclone fills the counts, the 17-row combo table and the 17-entry
 * palette, and clears zeroes or nulls them all. The static initializer calls cinitclone when the
 * class loads, so after clears, reads see zeros or null until cinitclone runs again.
 */
package app;

public final class Tables {

    public static int VALUE_40;
    public static int VALUE_33;
    public static int TYPE_COUNT;
    public static int VALUE_20;
    public static int VALUE_6;

    public static int[][] combo;

    public static int VALUE_36;
    public static int VALUE_3;

    public static int[] palette;

    public static int VALUE_24;

    static {
        Static.regClass(58);
        // Runs after Static.regClass(58), so the tables are filled before other code reads them.
        cinitclone();
    }

    // Sets every table to its initial state; also used to restore it after clears().
    public static void cinitclone() {
        TYPE_COUNT = 17;
        VALUE_20 = 20;
        VALUE_24 = 24;
        VALUE_33 = 33;
        VALUE_36 = 36;
        VALUE_40 = 40;
        VALUE_3 = 3;
        VALUE_6 = 6;
        // Seventeen rows of four ints, one row per TYPE_COUNT index; each entry is non-negative or
        // -1.
        combo = new int[][]{new int[4],
                new int[]{1, 1, 1, 1},  new int[4],
                new int[]{2, 2, 2, 2},  new int[]{3, 3, 3, 3},
                new int[]{4, -1, -1, 4},    new int[]{5, 5, 5, -1},
                        new int[]{6, 6, 6, 5},  new int[]{7, 7, -1, -1},
                new int[]{8, 8, 8, 7},  new int[]{9, -1, -1, 8},
                new int[]{10, -1, -1, 9},   new int[]{11, -1, -1, -1},
                        new int[]{13, 13, -1, -1},  new int[]{14, 14, 14, -1},
                new int[]{15, 15, -1, -1},  new int[]{16, 16, 16, -1}
        };
        // One int per type index: 17 entries, as many as combo has rows.
        palette = new int[]{5614318, 4751608, 1052688, 2081781, 2081781, 0, 10541304, 2526662, 1513480,
                16760764, 0, 1285290, 1285290, 0, 4882101, 3018762, 4352644};
    }

    // Resets all fields to their default values.
    public static void clears() {
        // Afterwards, indexing combo or palette throws NullPointerException until cinitclone runs
        // again.
        VALUE_40 = 0;
        VALUE_33 = 0;
        TYPE_COUNT = 0;
        VALUE_20 = 0;
        VALUE_6 = 0;
        combo = null;
        VALUE_36 = 0;
        VALUE_3 = 0;
        palette = null;
        VALUE_24 = 0;
    }

}
