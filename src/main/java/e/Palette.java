/*
 * Holds static lookup data: eight sizes, a 17-row grid of four ints each, and 17 colour values;
 * the static initializer registers the class and fills them via cinitclone, clears resets them to
 * zero or null, and calling cinitclone again restores the same values.
 */
package e;

public final class Palette
{
    public static int[] colors = null;
    public static int sizeA = 0;
    public static int sizeB = 0;
    public static int sizeC = 0;
    public static int sizeD = 0;
    public static int sizeE = 0;
    public static int sizeF = 0;
    public static int sizeG = 0;
    public static int sizeH = 0;
    public static int levelGrid[][] = (int[][])null;

    static 
    {
        // Registration runs before cinitclone, so the fields are still at their default values
        // during this call.
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone()
    {
        sizeC = 17;
        sizeD = 20;
        sizeH = 24;
        sizeB = 33;
        sizeF = 36;
        sizeA = 40;
        sizeG = 3;
        sizeE = 6;
        
        
        int[] row0 = new int[]{0, 0, 0, 0};
        int[] row1 = new int[]{1, 1, 1, 1};
        int[] row2 = new int[]{0, 0, 0, 0};
        int[] row3 = new int[]{3, 3, 3, 3};
        int[] row4 = new int[]{4, -1, -1, 4};
        int[] row5 = new int[]{5, 5, 5, -1};
        int[] row6 = new int[]{6, 6, 6, 5};
        int[] row7 = new int[]{7, 7, -1, -1};
        int[] row8 = new int[]{9, -1, -1, 8};
        int[] row9 = new int[]{10, -1, -1, 9};
        int[] row10 = new int[]{11, -1, -1, -1};
        int[] row11 = new int[]{14, 14, 14, -1};
        int[] row12 = new int[]{15, 15, -1, -1};
        int[] row13 = new int[]{16, 16, 16, -1};

        // Rows are not ordered by their first value: index 2 holds zeros, index 3 holds twos,
        // index 4 holds threes.
        levelGrid = new int[][]
        {
            row0, row1, row2,
            new int[] { 2, 2, 2, 2 },  row3,
            row4, row5, row6, row7,
            new int[] { 8, 8, 8, 7 }, row8, row9, row10,
            new int[] { 13, 13, -1, -1 },  row11, row12, row13
        };
        // The 17 entries match the grid's 17 rows; the trailing comma is legal Java.
        colors = (new int [] 
                {
                        0x55aaee, 0x4880f8, 0x101010, 0x1fc3f5, 0x1fc3f5,
                        0, 0xa0d8f8, 0x268dc6, 0x171808, 0xffbfbc,  0,
                        0x139caa, 0x139caa, 0, 0x4a7eb5, 0x2e100a, 0x426a84, 
                });
    }

    /**
     * The sizes read zero and the arrays null until cinitclone runs again.
     */
    public static void clears()
    {
        sizeC = 0;
        sizeD = 0;
        sizeH = 0;
        sizeB = 0;
        sizeF = 0;
        sizeA = 0;
        levelGrid = null;
        sizeG = 0;
        sizeE = 0;
        colors = null;
    }
}
