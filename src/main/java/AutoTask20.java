/**
 * Gates a feature on player level and provides a static reset that nulls seven cached lookup
 * fields.
 */
public class AutoTask20 extends AutoFeature {
    @Override
    public boolean canRun(final Player player) {
        // Inclusive check: level 20 returns true, level 19 returns false.
        return player.level >= 20;
    }
    
    @Override
    public String toString() {
        return "Auto Nhi\u1ec7m V\u1ee5 20";
    }
    
    // Resets the shared static state.
    public static void clears() {
        // Each field is set to null with no locking.
        cachedTarget = null;
        cachedMap = null;
        cachedZone = null;
        cachedNpc = null;
        cachedMob = null;
        cachedItem = null;
        cachedQuest = null;
    }
}
