/*
 * Holds a fitter's state in public arrays and private counters, defaulting to 48 slots and a
 * capacity of 85. When the class loads, its static block runs a registration call and then
 * cinitclone to set the shared default text.
 */
package app;

public final class ItemFitter extends ItemFitterBase implements ItemFitterContract {

    private static ItemFitter instance;

    public int[] slotIds;
    public int[] slotWeights;
    public int[] itemCounts;
    public String[] itemNames;
    public String[] labels;
    public byte[] itemData;
    public int[] slotOrder;
    public int[] fitScores;

    private int slotCount = 48;
    public int maxSlots;
    private int itemSlotY;
    private int pendingCount;
    private int capacity = 85;
    private int fitDepth;
    private int fitCursor;

    public boolean enabled = true;
    private FitHelper helper;

    public static String DEFAULT_TEXT;

    // Registers this class with the runtime, then sets up the static fields.
    static {
        Static.regClass(52);
        cinitclone();
    }

    /**
     * Public, so besides the run from the static block, any caller can run it again and reset
     * DEFAULT_TEXT for every user of the class.
     */
    public static void cinitclone() {
        DEFAULT_TEXT = "";
    }
}
