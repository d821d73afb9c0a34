package app;

/**
 * The autos' settings: where "Lôi win" waits and the names it challenges (comma-separated), and
 * the item ids and text "Auto Nhận" keeps (saved with it in "V6Rec").
 */
public final class AutoConfig {
    /**
     * All of these start at 0 or null, except targetNames, which starts empty.
     */
    public static int mapId;
    public static int zoneId;
    public static String targetNames = "";
    public static String itemIds;
    public static String extraText;
}
