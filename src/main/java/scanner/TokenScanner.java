package scanner;

public final class TokenScanner
        extends BaseScanner
        implements ScanListener {

    @Override
    public final void onScanStart() {
        super.onScanStart();

        // The cursor cycles through 0..2, and when both flags are set the step forward and the
        // step back cancel out.
        if (options.limits[6]) {
            cursor++;
            if (cursor >= 3) {
                cursor = 0;
            }
        }

        if (options.limits[4]) {
            cursor--;
            if (cursor < 0) {
                cursor = 2;
            }
        }

        if (options.lowerBound
                && options.matches(key, upperBound,
                (lowerBound + offset) * 3, cap)) {
            // Derive the cursor from the key distance, kept within 0..2
            final int step =
                    (options.key - key) / (lowerBound + offset);
            final int maxStep = 2;
            final int minStep = 0;

            // Clamp to 0..2; for example, a key distance of 7 over a spacing of 3 gives 2, and any
            // negative quotient becomes 0.
            int nextCursor = step;
            if (nextCursor > maxStep) {
                nextCursor = maxStep;
            }
            if (nextCursor < 0) {
                nextCursor = minStep;
            }

            cursor = nextCursor;
        }

        if (options.useOffset) {
            if (options.matches(key, upperBound,
                    (lowerBound + offset) * 3, cap)) {
                stateCode = 5;
            } else {
                // A failed match leaves the cursor at -1, outside the 0..2 range the earlier steps
                // keep.
                cursor = -1;
            }
        }

        options.reset();
        options.finish();
    }
}
