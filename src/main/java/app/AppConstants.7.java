package app;

public final class AppConstants {
    public static Overlay instance;
    public int minValue;
    public int maxValue = 0;
    public int first;
    public byte flag = 0;
    public int second;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {}

    public AppConstants(int firstValue, int secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }

    // True when (first, second) lies inside the viewport, with 30 extra below it,
    // and the overlay is absent or not in state 8.
    public final boolean isValid() {
        boolean z;
        // Both edges count as inside, so first equal to Viewport.x + Viewport.width still passes.
        if (first >= Viewport.x
                && first <= Viewport.x
                + Viewport.width
                && second >= Viewport.y
                && second <= Viewport.y
                + Viewport.height
                + 30 && (instance == null || instance.state != 8)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Resetting the shared overlay makes every later isValid call skip the state-8 check.
     */
    public static void clears() {
        instance = null;
    }
}
