/*
 * Fills seven-entry parallel integer tables once, when the class loads, and each instance holds
 * one code value; entries come in pairs that share base and group codes and differ only by variant
 * flag.
 */
package tables;

public class CodeTable
extends TableBase {
    // Per-code lookup tables; entry 0 holds a placeholder value
    private static int       baseCodes[];
    private static int       groupCodes[];
    private static int       variantFlags[];
    private static int       charCodes[];
    private static int       firstSlots[];
    private static int       secondSlots[];
    private static int       thirdSlots[];
    private int      code;
    
    static {
        Static.regClass(46);
        cinitclone();
    }
    
    public static void cinitclone() {
        baseCodes = (new int[] { 
            0, 1, 1, 72, 72, 27, 27
        });
        groupCodes = (new int[] { 
            0, 9, 9, 10, 10, 11, 11
        });
        variantFlags = (new int[] { 
            0, 0, 1, 0, 1, 0, 1
        });
        charCodes = (new int[] { 
            0, 94, 114, 99, 109, 105, 119
        });
        // Each entry's three slots are consecutive, and each entry starts nine past the one
        // before: entry 1 uses 40-42 and entry 2 uses 49-51.
        firstSlots = (new int[] { 
            -1, 40, 49, 58, 67, 76, 85
        });
        secondSlots = (new int[] { 
            -1, 41, 50, 59, 68, 77, 86
        });
        thirdSlots = (new int[] { 
            -1, 42, 51, 60, 69, 78, 87
        });
    }
    
    public CodeTable(int value) {
        // Base-class initialization runs before the code is stored.
        super.initialize();
        code = value;
    }
}
