package f;

public final class TextState extends BaseState implements Resettable {

    @Override
    public final void reset() {
        // Row 0 applies only when both strings are empty; an out-of-range index leaves current
        // unchanged.
        if (first.equals("") && second.equals("")) {
            if (index >= 0 && index < table[0].length) {
                current = table[0][index];
            }
        } else if (index >= 0 && index < table[1].length) {
            current = table[1][index];
        }
        // the counter falls back to 100 once it passes the limit
        if (++cursor.index > 3 * limits.max + 100) {
            // With limits.max 10 the bound is 130, so reaching 131 resets to 100.
            cursor.index = 100;
        }
        super.reset();
    }

    public static void clears() {
        buffer = null;
        pending = null;
        first = null;
        target = null;
        marker = null;
        label = null;
        flag = null;
        table = null;
        prefix = null;
        suffix = null;
        second = null;
    }

}
