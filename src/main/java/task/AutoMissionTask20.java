/*
 * An auto task available to players at level 20 or above, with a helper that nulls its inherited
 * static fields.
 */
package task;

public class AutoMissionTask20 extends AutoTask {

    @Override
    public boolean isAvailable(Player il) {
        return il.level >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhi\u1ec7m V\u1ee5 20";
    }

    // Resets the shared static state held by this task.
    public static void clears() {
        // These fields are static, so clearing them affects every instance that shares them.
        sharedState = null;
        sharedTarget = null;
        sharedProgress = null;
        sharedMap = null;
        sharedZone = null;
        sharedNpc = null;
        sharedItem = null;
    }
}
