/*
 * Defines a task usable only by profiles of level 20 or more, plus a static reset that nulls seven
 * shared task caches.
 */
package f;

public class AutoTask20 extends BaseTask {
    @Override
    public boolean isEligible(Profile profile) {
        // Inclusive bound: level 20 qualifies, level 19 does not.
        return profile.level >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

    public static void clears() {
        taskCache0 = null;
        taskCache1 = null;
        taskCache2 = null;
        taskCache3 = null;
        taskCache4 = null;
        taskCache5 = null;
        taskCache6 = null;
    }
}
