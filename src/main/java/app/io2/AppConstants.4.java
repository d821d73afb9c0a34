/*
 * Each update checks its cases in order and runs one action: it auto-completes a finished task,
 * shows task info while the player is busy, auto-accepts or prompts for a slaughter task, starts
 * the runner for other kinds under autoplay, or shows progress. The static state is set at class
 * load and copied from kind when kind is 134 to 137.
 */
package app.io2;

import java.util.Calendar;

public final class AppConstants extends Task {
    public static int state;
    public int index;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
        state = 134;
    }

    @Override
    public final void update() {
        Calendar calendar = TimeUtil.getCalendar();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Any other kind leaves the shared state unchanged.
        if (kind == 134 || kind == 135 || kind == 136 || kind == 137) {
            state = kind;
        }

        if (Task.isDone()) {
            if (GameData.autoFinish) {
                Task.complete(true);
            }
        } else if (!Task.locked && GameData.getPlayer().busy) {
            showTaskInfo();
        } else if (kind == TaskKind.SLAUGHTER
                && (targetFree || target == TaskKind.ANY_TARGET)) {
            // Auto-accept needs inventory room, fewer than five tasks and an unlocked slaughter
            // kind; failing any one shows the dialog instead.
            if (GameData.autoAccept
                    && Inventory.hasRoom()
                    && GameData.countTasks() < 5
                    && !TaskKind.isLocked(TaskKind.SLAUGHTER)) {
                Task.startNext();
            } else {
                showDialog(index, buildMessage(GameData.msgTitle, GameData.msgBody, GameData.msgButton));
                setCountdown(-1);
            }
        } else if (kind != TaskKind.SLAUGHTER && Settings.autoPlay) {
            TaskRunner.start();
        } else {
            showProgress(kind, target, progress, goal);
        }
    }

    public final void setValues(int index, int first, int second) {
        super.reset();
        this.kind = first;
        this.target = second;
        // targetFree comes from the kind, and update reads it to pick the slaughter branch.
        this.targetFree = TaskKind.isTargetFree(first);
        this.index = index;
    }

    @Override
    public final String toString() {
        // An index outside MonsterData.list, such as -1, gives the label without a monster name.
        return (this.index >= 0 && this.index < MonsterData.list.length) ? new StringBuffer("Tàn sát ").append(MonsterData.list[this.index].name).toString() : "Tàn sát";
    }

    public static void clears() {
        state = 0;
    }
}
