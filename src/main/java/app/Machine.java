package app;

// Steps a frame counter; the mode selects the table and frame size handed to the target
public final class Machine {
    private int first;
    private int second;
    private int mode;

    private int phase = 0;
    public  int count = 0;

    public Machine(int first, int second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    // Mode 0 steps every call; the other modes step on every second call
    public final void advance() {
        // phase starts at 0, so count first rises on the second call. A mode outside 0 to 5 never
        // steps.
        if (mode == 1) {
            phase++;
            if (phase % 2 == 0) { count++; }
        } else if (mode == 0) {
            count++;
        } else if (mode == 2 || mode == 3 || mode == 4 || mode == 5) {
          phase++;
          if (phase % 2 == 0) { count++; }
        }
    }


    // Passes the current frame of the mode's table to the target
    public final void advance(Target target) {
        // A mode outside 0 to 5 passes nothing to the target.
        if (mode == 0) {
            // The start index is count times the frame length, so in mode 1 count 2 starts at 40.
            target.advance(Tables.keys,    0,  count * 3,   3,  3, 0,  first,      second,      0);
        } else if (mode == 1) {
            target.advance(Tables.values,  0,  count * 20,  20, 20, 0,  first,      second,     33);
        } else if (mode == 2) {
            target.advance(Tables.offsets, 0,  count * 15,  14, 15, 0,  first + 20, second + 4, 20);
        } else if (mode == 3) {
            // count << 3 equals count * 8, this table's frame length.
            target.advance(Tables.salts,   0,  count << 3,   8,  8, 0,  first + 20, second + 4, 20);
        } else if (mode == 4) {
            target.advance(Tables.bits,    0,  count << 3,   8,  8, 0,  first + 20, second + 4, 20);
        } else if (mode == 5) {
            target.advance(Tables.masks,   0,  count * 14,  14, 14, 0,  first + 20, second + 4, 20);
        }
    }
    
}
