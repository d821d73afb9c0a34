/*
 * Holds mutable state pairing a handler looked up by number with a current point (index, top) and
 * a base point (right, bottom), from which setPosition derives quarter-distance offsets.
 */
package c;

public final class AppConstants
{

    public AppConstants(short appsId, short appsNumber, int start, int bottom)
    {
        enabled = false;
        timestamp = 0L;
        x = appsId;
        handler = HandlerRegistry.get(appsNumber);
        index = start;
        right = start;
        top = bottom;
        this.bottom = bottom;
        level = 1;
    }

    /**
     * Here level stays 0, and offset is a quarter of toX minus fromX (fromX 4, toX 20 gives 4).
     */
    public AppConstants(short appsId, short appsNumber, int fromX, int fromY, int toX, int toY)
    {
        enabled = false;
        timestamp = 0L;
        x = appsId;
        handler = HandlerRegistry.get(appsNumber);
        right = toX;
        bottom = fromY;
        index = toX;
        top = toY;
        offset = toX - fromX >> 2;
        yOffset = 5;
    }

    public final void setPosition(int left, int top)
    {
        index = left;
        this.top = top;
        // This parses as (left - right) >> 2, an arithmetic shift rounding toward negative
        // infinity, so -5 gives -2.
        offset = left - right >> 2;
        yOffset = top - bottom >> 2;
        level = 2;
    }

    public boolean enabled;
    public long timestamp;
    public byte level;
    public int top;
    public int right;
    public int index;
    public int bottom;
    public int offset;
    public int yOffset;
    public int x;
    public Handler handler;
    public Mode mode;
}
