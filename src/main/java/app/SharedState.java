/*
 * Holds public int, byte and string arrays plus private counters for a BaseState subclass; its
 * static initializer registers the class and then assigns EMPTY.
 */
package app;

public final class SharedState extends BaseState
        implements Stateful
{
    public int[] delta;
    public int[] values;
    public int[] indices;
    public int[] offsets;
    public int[] codes;
    public byte[] bytes;
    public String[] names;
    public String[] labels;
    private static SharedState instance = null;
    public static String EMPTY;
    private StateType type;
    private int defaultSize = 48;
    private int baseValue = 85;
    private int flags;
    private int level;
    private int mode;
    private int position;
    public int count;
    public boolean panic = true;

    static {
        Static.regClass(52);
        cinitclone();
    }

    /**
     * Public, so callers can run it again after class loading to reassign EMPTY.
     */
    public static void cinitclone() {
        EMPTY = "";
    }
}
