/*
 * Keeps shared static size values and two lookup arrays: the static initializer fills them through
 * cinitclone, and clears sets them back to zero and null.
 */
package game;

public final class Tables {
    public static int sizeFirst;
    public static int sizeSecond;
    public static int sizeThird;
    public static int sizeFourth;
    public static int sizeFifth;
    public static int[][] tileTable;
    public static int sizeSixth;
    public static int sizeSeventh;
    public static int[] colorTable;
    public static int sizeEighth;

    static { Static.regClass(58); cinitclone(); }
    /**
     * Assigns new arrays on each call, so running it again after clears restores the same
     * contents; sizeThird is 17, the row count of both tables.
     */
    public static void cinitclone() {
        sizeSecond = 33;
        sizeFourth = 20;
        sizeEighth = 24;
        sizeFirst = 40;
        sizeFifth = 6;
        sizeSixth = 36;
        sizeSeventh = 3;
        sizeThird = 17;
        // Every row holds four ints; -1 occurs only in columns one to three, while column zero is
        // non-negative in each row.
        tileTable = new int[][] {new int[] {0,0,0,0},new int[] {1,1,1,1},new int[] {0,0,0,0},new int[] {2,2,2,2},new int[] {3,3,3,3},new int[] {4,-1,-1,4},new int[] {5,5,5,-1},new int[] {6,6,6,5},new int[] {7,7,-1,-1},new int[] {8,8,8,7},new int[] {9,-1,-1,8},new int[] {10,-1,-1,9},new int[] {11,-1,-1,-1},new int[] {13,13,-1,-1},new int[] {14,14,14,-1},new int[] {15,15,-1,-1},new int[] {16,16,16,-1}};
        // Holds 17 entries, as many as tileTable has rows.
        colorTable = new int[] {5614318,4751608,1052688,2081781,2081781,0,10541304,2526662,1513480,16760764,0,1285290,1285290,0,4882101,3018762,4352644};
    }
    // Resets every field to its default value.
    public static void clears() {
        sizeFirst = 0;
        sizeSecond = 0;
        sizeThird = 0;
        sizeFourth = 0;
        sizeFifth = 0;
        // Once the arrays are null, any index into them throws NullPointerException until
        // cinitclone runs again.
        tileTable = null;
        sizeSixth = 0;
        sizeSeventh = 0;
        colorTable = null;
        sizeEighth = 0;
    }
}
