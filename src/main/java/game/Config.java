package game;

/** Overrides of the skills' three values (reach x, reach y, most targets); off unless set. */
public final class Config {
    /**
     * Each override counts only while its flag is set. All the flags start false.
     */
    public static boolean primaryOverridden;
    public static int primaryOverride;
    public static boolean secondaryOverridden;
    public static int secondaryOverride;
    public static boolean tertiaryOverridden;
    public static int tertiaryOverride;
}
