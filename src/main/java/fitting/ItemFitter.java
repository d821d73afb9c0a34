/*
 * Holds one item's values as a public mutable record; the single constructor sets every field and
 * stamps the creation time.
 */
package fitting;

public final class ItemFitter
{
    public short level;
    public short size;
    /**
     * These initial values never survive construction, because the constructor overwrites each
     * field.
     */
    public int count = -1;
    public String code = "";
    public byte flags;
    public String name = "";
    public FitConfig config = new FitConfig();
    public int slot = -1;
    public long startTime;
    public int index = -1;

    public ItemFitter(String code, byte flags, short level, short size, int count, String name, FitConfig config, int slot,
            int index)
    {
        this.code = code;
        this.level = level;
        this.size = size;
        this.count = count;
        this.name = name;
        this.config = config;
        this.slot = slot;
        this.index = index;
        // Milliseconds since the Unix epoch by the wall clock.
        this.startTime = System.currentTimeMillis();
        this.flags = flags;
    }
}
