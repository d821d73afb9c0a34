/*
 * Plain mutable holder of an x/y offset, flags, mode, index and count; offsets default to zero.
 */
package ui;

public final class Layout 
{
    public int offsetX = 0;
    public int offsetY = 0;

    public int flags;
    public int mode;

    public int index = 0;
    public int count = 0;

    public Layout() {}

    public Layout( int x, int y )
    {
        offsetX = x;
        offsetY = y;
    }
}
