/*
 * Task variant that accepts tasks at level 20 or higher, and can null out the inherited static
 * caches.
 */
package app.io4;

public class AutoTask20 extends BaseTask {

    @Override
    public boolean isEligible(TaskInfo task) {
        // The bound is inclusive, so a task at exactly level 20 is eligible.
        return task.level >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

    // Releases the shared static task state.
    public static void clears() {
        taskCache = null;
        taskListCache = null;
        taskTargetCache = null;
        taskStateCache = null;
        taskNpcCache = null;
        taskMapCache = null;
        taskItemCache = null;
    }
}
