/*
 * A task that counts as done once the state's nhiemVu reaches 20, plus a static reset of the
 * inherited cached fields.
 */
package task;

public class AutoTask20 extends AutoTask {

    @Override
    public boolean isDone(TaskState task) {
        // Uses >= so a count past 20 still reports done.
        return task.nhiemVu >= 20;
    }

    @Override
    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

    // Drops the shared static references.
    public static void clears() {
        cachedInstance = null;
        cachedOwner = null;
        cachedQuestState = null;
        cachedTarget = null;
        cachedPath = null;
        cachedContext = null;
        cachedResult = null;
    }
}
