/*
 * Holds a mutable layout record filled by either constructor and updated by resize; flags is 1
 * after the four-argument constructor, stays 0 after the six-argument one, and becomes 2 after
 * resize.
 */
package layout;

public final class Frame {
    public int origin;
    public int weight;
    public int top;
    public int right;
    public int bottom;
    public byte flags;
    public int gap;
    public int left;
    public Padding padding;
    public boolean enabled = false;
    public long stamp = 0;
    public Bounds outer;

    public Frame(short base, short offset, int
            mark, int width) {
        origin = base;
        outer = Insets.inset(offset);
        right = weight = mark;
        top = bottom = width;
        flags = 1;
    }

    public Frame(short base, short offset, int mark, int width, int xpos, int ypos) {
        origin = base;
        outer = Insets.inset(offset);
        weight = right = xpos;
        top = ypos;
        bottom = width;
        // Subtraction binds before the shift, so xpos 20 and mark 4 give gap 4.
        gap = xpos - mark >> 2;
        left = 5;
    }

    public final void resize(int i, int v) {
        weight = i;
        top = v;
        // Uses right, left unchanged by resize, as the baseline for this quarter-step difference.
        gap = i - right >> 2;
        left = v - bottom >> 2;
        flags = 2;
    }
}
