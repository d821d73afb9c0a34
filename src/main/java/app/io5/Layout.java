package app.io5;

import app.Static;

/**
 * Holds layout values in mutable static fields shared by all callers; cinitclone fills them when
 * the class loads, and clears wipes them.
 */
public final class Layout {

    public static int mapWidth;
    public static int mapHeight;

    public  static   int frameX;
    public  static   int frameY;
    public  static   int frameStep;

    /**
     * Seventeen rows of four ints each; rows 0 and 2 are all zero, and -1 fills some slots, as in
     * row 5, {4, -1, -1, 4}.
     */
    public static int[][] grid;

    public  static   int cellSize;
    public  static   int gapSize;

    /**
     * Holds 17 entries, the same count as grid has rows.
     */
    public  static   int[] colors;
    public  static   int  borderSize;

    /**
     * Sets every field to 0 or null and reloads nothing, so grid and colors stay null until
     * cinitclone runs again.
     */
    public static     void clears(){
        borderSize = 0;
        colors = null;
        gapSize = 0;
        cellSize = 0;
        grid = null;
        frameStep = 0;
        frameY = 0;
        frameX = 0;
        mapWidth = 0;
        mapHeight = 0;
    }

    static {
        // Runs once when the class first loads: the registration call comes first, then cinitclone
        // fills every field.
        Static.regClass(58);
        cinitclone();
    }

    /**
     * Builds new arrays on each call, so a caller still holding an earlier grid or colors
     * reference keeps that array.
     */
    public static void cinitclone() {
        frameX = 0x11;
        frameY = 0x14;
        borderSize = 0x18;
        mapWidth = 0x21;
        cellSize = 0x24;
        mapHeight = 0x28;
        gapSize = 0x3;
        frameStep = 0x6;

        int[] r3 = new int[4];
        r3[0] = 0x1;
        r3[1] = 0x1;
        r3[2] = 0x1;
        r3[3] = 0x1;
        int[] r4 = new int[4];
        r4[0] = 0x2;
        r4[1] = 0x2;
        r4[2] = 0x2;
        r4[3] = 0x2;
        int[] r5 = new int[4];
        r5[0] = 0x3;
        r5[1] = 0x3;
        r5[2] = 0x3;
        r5[3] = 0x3;
        int[] r6 = new int[4];
        r6[0] = 0x4;
        r6[1] = -1;
        r6[2] = -1;
        r6[3] = 0x4;
        int[] r7 = new int[4];
        r7[0] = 0x5;
        r7[1] = 0x5;
        r7[2] = 0x5;
        r7[3] = -1;
        int[] r8 = new int[4];
        r8[0] = 0x6;
        r8[1] = 0x6;
        r8[2] = 0x6;
        r8[3] = 0x5;
        int[] r9 = new int[4];
        r9[0] = 0x7;
        r9[1] = 0x7;
        r9[2] = -1;
        r9[3] = -1;
        int[] r10 = new int[4];
        r10[0] = 0x9;
        r10[1] = -1;
        r10[2] = -1;
        r10[3] = 0x8;
        int[] r11 = new int[4];
        r11[0] = 0xa;
        r11[1] = -1;
        r11[2] = -1;
        r11[3] = 0x9;
        int[] r12 = new int[4];
        r12[0] = 0xb;
        r12[1] = -1;
        r12[2] = -1;
        r12[3] = -1;
        int[] r13 = new int[4];
        r13[0] = 0xe;
        r13[1] = 0xe;
        r13[2] = 0xe;
        r13[3] = -1;
        int[] r14 = new int[4];
        r14[0] = 0xf;
        r14[1] = 0xf;
        r14[2] = -1;
        r14[3] = -1;
        int[] r15 = new int[4];
        r15[0] = 0x10;
        r15[1] = 0x10;
        r15[2] = 0x10;
        r15[3] = -1;
        // Rows 0 and 2 are new zero-filled arrays, rows 9 and 13 are inline literals, and the rest
        // come from r3 to r15 in order.
        int[][] r1 = new int[][]{new int[4], r3,
                new int[4], r4, r5, r6, r7, r8, r9, new int[]{8, 8, 8, 7},
                r10, r11, r12, new int[]{13, 13, -1, -1}, r13, r14, r15};
        grid = r1;

        int[] r2 = new int[17];
        r2[0] = 0x55aaee;
        r2[1] = 0x4880f8;
        r2[2] = 0x101010;
        r2[3] = 0x1fc3f5;
        r2[4] = 0x1fc3f5;
        r2[5] = 0x0;
        r2[6] = 0xa0d8f8;
        r2[7] = 0x268dc6;
        r2[8] = 0x171808;
        r2[9] = 0xffbfbc;
        r2[10] = 0x0;
        r2[11] = 0x139caa;
        r2[12] = 0x139caa;
        r2[13] = 0x0;
        r2[14] = 0x4a7eb5;
        r2[15] = 0x2e100a;
        r2[16] = 0x426a84;
        colors = r2;
    }

}
