/*
 * Auto task open to players of level 20 or above, plus a static reset of cached fields.
 */
package tasks;

public class AutoTaskLevel20 extends AutoTask {
    @Override
    public boolean isEligible(Player obj) {
        // Inclusive: level 20 qualifies, 19 does not.
        return obj.level >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

    // Resets the shared static state held by this task.
    public static void clears() {
        cachedState = null;
        cachedData = null;
        cachedResult = null;
        cachedValue = null;
        cachedEntry = null;
        cachedList = null;
        cachedObject = null;
    }
}
