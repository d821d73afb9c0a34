/*
 * Finishes the current worker and sets the active flag once ready with the gate open, then
 * schedules using the slot values.
 */
package task;

public final class GameTask extends BaseTask {

    @Override
    public final void execute() {
        if (isReady() && Gate.open) {
            Worker.current().finish();
            BaseTask.setActive(true);
        }
        // Scheduling depends only on the open gate, so it also runs when the task is not ready.
        if (Gate.open)
            schedule(Slots.left, Slots.right, -1, -1);
    }

    @Override
    public final String toString() {
        return "Bị Cừu Sát !";
    }
}
