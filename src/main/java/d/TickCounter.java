package d;

/** The view's scroll that the snow's parallax follows. */
public final class TickCounter {
    /**
     * Null until assigned; nothing here creates it.
     */
    public static TickCounter instance;
    public int ticks;
}
