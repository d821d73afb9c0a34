/*
 * Stores a point with count, width and flag fields, and tests whether that point lies within the
 * viewport while the shared cached entry allows it.
 */
package client;

public final class PacketWriter
{
    /**
     * Shared by every instance; when clears() sets it to null, isValid skips the state test.
     */
    public static CacheEntry cache;
    public int width;
    public int count = 0;
    public int x;
    public byte flag = 0;
    public int y;

    public PacketWriter(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public static void clears()
    {
        cache = null;
    }

    static 
    {
        Static.regClass(55);
        cinitclone();
    }

    // Inside the viewport (allowing 30 extra below it) and the cached entry is not in state 8
    public final boolean isValid()
    {
        boolean result;
        // All bounds are inclusive: with Viewport.top 0 and height 100, y of 130 passes and 131
        // fails.
        if(x >= Viewport.left && x <= Viewport.left + Viewport.width && y >= Viewport.top && y <= Viewport.top + Viewport.height + 30 && (cache == null || cache.state != 8))
            result = true;
        else
            result = false;
        return result;
    }

    public static void cinitclone()
    {
    }


}
