package scroll;

public final class ScrollState {

    public final void reset() {

        valueA = 0;
        valueB = 0;

        startC = 0;
        startD = 0;
        startE = 0;
        startF = 0;
        startG = 0;
        startH = 0;
        maxB = 0;
        maxA = 0;

        contentSize = 0;
        viewSize = 0;
    }

    public final void updateOffset(int toScroll) {

        // Center the target within the available space, then clamp the offset to [0, max].
        if (useRange) {
            // Example: viewSize 100, trackWidth 20, toScroll 50 gives 50 - 40 = 10.
            valueB = toScroll - ((viewSize - trackWidth) / 2);
            if (valueB < 0) valueB = 0;

            // The upper clamp runs last, so a negative maxA leaves valueB below zero.
            if (valueB > maxA) valueB = maxA;
        } else {
            valueA = toScroll - ((contentSize - trackWidth) / 2);
            if (valueA < 0) valueA = 0;

            if (valueA > maxB) valueA = maxB;
        }
    }

}
