package game;

/** The choices of this session that the screens share: the chosen server's key. */
public final class Prefs {
    /**
     * An instance field, so screens see the same key only when they share one Prefs object.
     */
    public int serverKey;
}
