package app;

// Resets the offsets, bounds and counters to zero and centers an incoming value
// within the current bounds, clamping the result.
public final class StateHolder {

    /**
     * midM and enabled are left unchanged.
     */
    public final void reset() {
        maxI = 0;
        maxJ = 0;
        minK = 0;
        minL = 0;
        offsetA = 0;
        offsetB = 0;
        sumC = 0;
        sumD = 0;
        totalE = 0;
        totalF = 0;
        countG = 0;
        countH = 0;
    }

    // Centers the value by half the difference of the extents and clamps it to [0, max].
    public final void adjust(int value) {
        if (enabled) {
            // Division truncates toward zero: value 10, minL 8, midM 2 gives 10 - 3 = 7.
            offsetB = value - (minL - midM) / 2;
            if (offsetB < 0) {
                offsetB = 0;
            }
            // The upper clamp runs last, so after reset, with maxJ at 0, the result is 0.
            if (offsetB > maxJ) {
                offsetB = maxJ;
            }
        } else {
            offsetA = value - (minK - midM) / 2;
            if (offsetA < 0) {
                offsetA = 0;
            }
            if (offsetA > maxI) {
                offsetA = maxI;
            }
        }
    }
}
