/*
 * Keeps a counter and passes an offset derived from it to an Advancer. The no-argument advance()
 * raises count, and advance(Advancer) reads it, so calling advance() between calls moves the
 * offset.
 */
package anim;

public final class Sequencer {
    public int count = 0;
    /**
     * steps is raised only in modes 1 to 5, so count grows on even calls there; other modes leave
     * both unchanged.
     */
    private int first, second, steps = 0, mode;

    public Sequencer(int first, int second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    public final void advance() {
        // Every mode except 0 moves the count on only every second step
        if (mode == 1) {
            steps++;
            if (steps % 2 == 0) {
                count++;
            }
        } else if (mode == 0) {
            count++;
        } else if (mode == 2
                || mode == 3
                || mode == 4
                || mode == 5) {
            steps++;
            if (steps % 2 == 0) {
                count++;
            }
        }

    }

    /**
     * Offset is count times the mode's stride: count 2 in mode 1 gives 40. Modes 2 to 5 add 20 to
     * first and 4 to second.
     */
    public final void advance(Advancer advancer) {
        if (mode == 0) {
            advancer.advance(table.row0, 0, count * 3, 3, 3, 0, first, second, 0);
        } else if (mode == 1) {
            advancer.advance(table.row1, 0, count * 20, 20, 20, 0, first, second, 33);
        } else if (mode == 2) {
            advancer.advance(table.row2, 0, count * 15, 14, 15, 0, first + 20, second + 4, 20);
        } else if (mode == 3) {
            // count << 3 equals count * 8.
            advancer.advance(table.row3, 0, count << 3, 8, 8, 0, first + 20, second + 4, 20);
        } else if (mode == 4) {
            advancer.advance(table.row4, 0, count << 3, 8, 8, 0, first + 20, second + 4, 20);
        } else if (mode == 5) {
            advancer.advance(table.row5, 0, count * 14, 14, 14, 0, first + 20, second + 4, 20);
        }
    }
}
