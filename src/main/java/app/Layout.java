/*
 * Stores a width, a definition looked up by id, and start and target values, with a step derived
 * from each start-to-target gap; setTarget retargets from the stored starts and sets flag to 2.
 */
package app;

public final class Layout {
    public long offset = 0L;
    public int mode;
    public int total;
    public int first;
    public boolean ready = false;

    public Definition helper;
    public int size, second;
    public byte flag;
    public int third;
    public int fourth;

    public Sink sink;

    /**
     * Start and target are equal here, so both steps stay 0 and flag is 1.
     */
    public Layout(short width, short height, int color1, int color2) {
        size = width;
        helper = Definitions.forId(height);
        third = color1;
        total = color1;
        fourth = color2;
        second = color2;
        flag = 1;
    }

    public Layout(short width, short height, int color1, int color2, int color3, int color4) {
        size = width;
        helper = Definitions.forId(height);
        third = color3;
        total = color3;
        fourth = color2;
        second = color4;
        mode = (color3 - color1) >> 2;
        first = 5;
    }

    // step is a quarter of the distance from the start values
    public final void setTarget(int color1, int color2) {
        total = color1;
        second = color2;
        // Example: a target of 100 from a start of 60 gives (100 - 60) >> 2 = 10; the shift rounds
        // down, so a gap of -5 gives -2.
        mode = (color1 - third) >> 2;
        first = (color2 - fourth) >> 2;
        flag = 2;
    }
}
