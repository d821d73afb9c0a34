// Static lookup arrays filled in by cinitclone, and a constructor that stores the level value.
public class LookupTable
        extends BaseTable {
    /**
     * Each of the seven static arrays holds seven entries, indexed in parallel, with index 0 set
     * to 0 or -1.
     */
    private static int[] tableA;
    private static int[] offsetsA;
    private static int[] tableB;
    private static int[] flagTable;
    private static int[] codeTable;
    private static int[] offsetsB;
    private static int[] offsetsC;
    private int level;

    static {
        Static.regClass(46);
        // Fills the arrays when the class loads, after regClass.
        cinitclone();
    }

    /**
     * Being public, a later call replaces every array with a new instance holding the same values.
     */
    public static void cinitclone() {
        tableA = new int[]{0, 1, 1, 72, 72, 27, 27};
        tableB = new int[]{0, 9, 9, 10, 10, 11, 11};
        flagTable = new int[]{0, 0, 1, 0, 1, 0, 1};
        codeTable = new int[]{0, 94, 114, 99, 109, 105, 119};
        // For each index, offsetsB and offsetsC are one and two above offsetsA.
        offsetsA = new int[]{-1, 40, 49, 58, 67, 76, 85};
        offsetsB = new int[]{-1, 41, 50, 59, 68, 77, 86};
        offsetsC = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    public LookupTable(int i) {
        // initBase runs before level is stored.
        super.initBase();
        level = i;
    }
}
