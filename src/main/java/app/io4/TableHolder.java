/*
 * Holds seven-entry static int tables, filled when the class initialises, plus an index stored per
 * instance after base initialisation.
 */
package app.io4;

// Static lookup tables, their static initialisation, and a constructor that stores an index.
public class TableHolder
        extends BaseModel {
    private static int[] sizes, offsets, masks, flags, codes;
    private static int[] offsetsPlusOne, offsetsPlusTwo;

    static {
        Static.regClass(46);
        // Because cinitclone is public, calling it again replaces every table with new arrays.
        cinitclone();
    }

    public static void cinitclone() {
        masks = new int[] {0,  1, 1,  72, 72,  27, 27};
        sizes = new int[] {0,  9, 9,  10, 10,  11, 11};
        flags = new int[] {0,  0, 1,   0, 1,    0, 1};
        codes = new int[] {0, 94, 114, 99, 109, 105, 119};
        offsets = new int[] {-1, 40, 49, 58, 67, 76, 85};
        // Each entry is the matching offsets entry plus one (40 gives 41), while entry 0 stays -1.
        offsetsPlusOne = new int[] {-1, 41, 50, 59, 68, 77, 86};
        offsetsPlusTwo = new int[] {-1, 42, 51, 60, 69, 78, 87};
    }

    private int index;

    public TableHolder(int i) {
        // Base initialisation runs before the index is stored.
        super.initBase();
        this.index = i;
    }
}
