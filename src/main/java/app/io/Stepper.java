package app.io;

public final class Stepper {

    /**
     * Used as a block index: advance(Target) multiplies it by the current mode's stride to get a
     * starting offset.
     */
    public int count = 0;
    /**
     * Counts calls in modes 1 to 5, so count rises only on even calls; for example, four calls
     * give count 2.
     */
    private int phase = 0;
    private int base, limit, mode;

    public Stepper(int base, int limit, int mode) {
        this.base = base;
        this.limit = limit;
        this.mode = mode;
    }

    // Mode 0 bumps the count on every call; modes 1 to 5 only on every second call.
    public final void advance() {
        if (mode == 1) {
            phase++;
            if ((phase % 2) == 0)
                count++;
        } else if (mode == 0) {
            count++;
        } else if (mode == 2 || mode == 3 || mode == 4 || mode == 5) {
            phase++;
            if ((phase % 2) == 0)
                count++;
        }
    }

    /**
     * Passes the target the current mode's table, starting at count times that mode's stride;
     * modes 2 to 5 raise base by 20 and limit by 4, and any other mode calls nothing.
     */
    public final void advance(Target target) {
        if (mode == 0) {
            target.advance(Tables.ROWS_0, 0, count*3, 3, 3, 0, base, limit, 0);

        } else if (mode == 1) {
            target.advance(Tables.ROWS_1, 0, count*20, 20, 20, 0, base, limit, 33);

        } else if (mode == 2) {
            // Unlike the other modes, the offset steps by 15 while the fourth argument is 14.
            target.advance(Tables.ROWS_2, 0, count*15, 14, 15, 0, base+20, limit+4, 20);

        } else if (mode == 3) {
            // count<<3 equals count*8, so count 3 gives offset 24.
            target.advance(Tables.ROWS_3, 0, count<<3, 8, 8, 0, base+20, limit+4, 20);

        } else if (mode == 4) {
            target.advance(Tables.ROWS_4, 0, count<<3, 8, 8, 0, base+20, limit+4, 20);

        } else if (mode == 5) {
            target.advance(Tables.ROWS_5, 0, count*14, 14, 14, 0, base+20, limit+4, 20);

        }
    }
}
