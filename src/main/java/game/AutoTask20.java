package game;

public class AutoTask20 extends BaseTask {

    @Override
    public boolean canRun(Player player) {
        // Level 20 itself qualifies, so a level-20 player gets true and a level-19 player gets
        // false.
        return player.level >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

    /**
     * Xóa các trường static của class này.
     */
    public static void clears() {
        // Each of the seven references is set to null, so whatever they held can be reclaimed by
        // the garbage collector.
        pendingTasks = null;
        activeTasks  = null;
        finishedTasks = null;
        taskQueue    = null;
        taskIndex    = null;
        taskResults  = null;
        taskTimers   = null;
    }
}
