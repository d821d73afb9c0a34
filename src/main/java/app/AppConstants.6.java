/*
 * Declares constant-style fields, most left unset, and a static initializer that passes 52 to
 * Static.regClass before cinitclone assigns EMPTY_TEXT.
 */
package app;

public final class AppConstants
        extends BaseConstants
        implements ResourceKeys {
    public static String EMPTY_TEXT;
    private static AppConstants sInstance;
    private int BUFFER_SIZE = 48;
    public int[] codeTable;
    public int[] shiftTable;
    public int maxLength;
    public int[] digitValues;
    public String[] labels;
    private int offset;
    public byte[] keyBytes;
    public int[] masks;
    private int hashSeed;
    private int MAX_RETRIES = 85;
    private int flags;
    public String[] names;
    private int counter;
    public boolean enabled = true;
    private Handler handler;
    public int[] tableData;

    static {
        Static.regClass(52);
        // Runs after the registration call, so EMPTY_TEXT is still null until this line executes
        // during class initialization.
        cinitclone();
    }

    public static void cinitclone() {
        EMPTY_TEXT = "";
    }

}
