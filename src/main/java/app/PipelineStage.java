/*
 * Each advance steps a three-way selection from registry flags or the pointer's column; a press
 * then sets mode 5 inside the area, else clears selection to -1.
 */
package app;

public final class PipelineStage extends BaseStage implements Steppable {

    @Override
    public final void advance() {
        super.advance();

        // codes[6] steps forward and codes[4] back, wrapping 2 to 0 and 0 to 2.
        if (registry.codes[6]) {
            state++;
            if (state >= 3) state = 0;
        }
        if (registry.codes[4]) {
            state--;
            if (state < 0) state = 2;
        }

        if (registry.active && registry.accepts(target, offset,
                (base + step) * 3, fullWidth)) {
            // Map the position onto one of the three columns
            int col = (registry.position - target) / (base + step);
            // With a column width of 10, an offset of 30 gives column 3, pinned to 2.
            if (col > 2) col = 2;
            if (col < 0) col = 0;
            state = col;
        }

        if (registry.pressed) {
            if (registry.accepts(target, offset,
                    (base + step) * 3, fullWidth)) {
                mode = 5;
            } else {
                state = -1;
            }
        }

        registry.reset();
        registry.finish();
    }
}
