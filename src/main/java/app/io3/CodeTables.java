/*
 * Holds seven parallel static int tables of seven entries, filled at class load, and a
 * per-instance mode stored after the parent's init runs.
 */
package app.io3;

public class CodeTables extends ICPListener {
    private static int[] iaCodeBase;
    private static int[] iaCodeStep;
    private static int[] iaFlagBase;
    private static int[] iaCodeOffset;
    private static int[] iaCodeLow;
    private static int[] iaCodeHigh;
    private static int[] iaCodeAlt;

    static {
        Static.regClass(46);
        cinitclone();
    }

    /**
     * Builds fresh arrays on each call, so a repeat call undoes any change made to table entries.
     */
    public static void cinitclone() {
        iaCodeBase = new int[]{0, 1, 1, 72, 72, 27, 27};
        iaCodeStep = new int[]{0, 9, 9, 10, 10, 11, 11};
        iaFlagBase = new int[]{0, 0, 1, 0, 1, 0, 1};
        iaCodeOffset = new int[]{0, 94, 114, 99, 109, 105, 119};
        // Slot 0 here is -1, while the other tables hold 0 there.
        iaCodeLow = new int[]{-1, 40, 49, 58, 67, 76, 85};
        iaCodeHigh = new int[]{-1, 41, 50, 59, 68, 77, 86};
        iaCodeAlt = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    private int mode;

    public CodeTables(int mode) {
        super.init();
        this.mode = mode;
    }
}
