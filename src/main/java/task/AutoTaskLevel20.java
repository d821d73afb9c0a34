package task;

// Auto task that unlocks once the player reaches level 20.
public class AutoTaskLevel20 extends AutoTaskRequirement {

    @Override
    public boolean isUnlocked(Player player) {
        // Inclusive: reaching exactly level 20 already unlocks the task.
        return player.level >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

    // Resets the shared static state.
    public static void clears() {
        // These fields are static, so clearing them affects every instance.
        cachedTaskList = null;
        cachedRewardList = null;
        cachedProgress = null;
        cachedIcons = null;
        cachedLabels = null;
        cachedTimers = null;
        cachedPoints = null;
    }
}
