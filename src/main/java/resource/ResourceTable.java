/*
 * Holds a resource table's public arrays and counters alongside private cursor and mode state;
 * loading the class calls Static.regClass, then sets DEFAULT_NAME through cinitclone.
 */
package resource;

public final class ResourceTable extends BaseResource implements ResourceListener
{
    public String[] names;
    public int count;
    public boolean enabled = true;
    public int[] offsets;
    public int[] sizes;
    public int[] values;
    public int[] indexes;
    public int[] ranges;
    public String[] labels;

    public byte[] data;
    public static String DEFAULT_NAME;
    private static ResourceTable instance;
    private int seed = 48;
    private int cursor;
    private int position;
    private int mode = 85;
    private int offset;
    private int version;

    private ResourceHelper helper;

    /**
     * Public, so a later call also resets DEFAULT_NAME to the empty string.
     */
    public static void cinitclone()
    {
        DEFAULT_NAME = "";
    }

    static
    {
        // Runs before cinitclone, so DEFAULT_NAME is still null during this call.
        Static.regClass(52);
        cinitclone();
    }
}
