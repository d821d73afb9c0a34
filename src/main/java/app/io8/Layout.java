package app.io8;

import app.Rect;
import app.io11.Registry;
import model.ItemDescriptor;

/** An item lying on the map (game.GameMap.items): its id, template and spot, and the quarter steps of a glide. */
public final class Layout
{
    public int             x;
    public Rect            region;
    public ItemDescriptor  frame;
    public int             y;
    public int             left;
    public int             top;
    public int             bottom;
    public byte            mode;
    public boolean         ready = false;
    public long            stamp = 0;
    public int             size;
    public int             type;

    public Layout(short x, short size, int top, int left)
    {
        this.x      = x;
        this.frame  = Registry.lookup(size);
        this.y      = top;
        this.left   = top;
        this.top    = left;
        this.bottom = left;
        this.mode   = 1;
    }

    public Layout(short x,
                  short size,
                  int   level,
                  int   sourceType,
                  int   left,
                  int   top)
    {
        this.x        = x;
        this.frame    = Registry.lookup(size);
        this.left     = left;
        this.bottom   = sourceType;
        this.y        = left;
        this.top      = top;
        // Subtraction binds tighter than the shift, so this is (left - level) >> 2. For example,
        // left 20 and level 4 give 4, and a negative difference rounds down, so -5 gives -2.
        this.size     = left - level >> 2;
        this.type     = 5;
    }

    public final void resize(int top, int bottom)
        {
    /* Moves to the given position and stores the quarter offsets from the origin */
        this.y    = top;
        this.top  = bottom;
        this.size = top - this.left >> 2;
        // Measured against the bottom set at construction, which resize never changes. For
        // example, bottom 30 against 10 gives 5.
        this.type = bottom - this.bottom >> 2;
        // The first constructor sets mode to 1, the second leaves it 0, and any resize sets it to
        // 2.
        this.mode = 2;
        }
}
