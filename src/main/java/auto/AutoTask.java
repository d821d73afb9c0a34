/*
 * A task that is ready once a player reaches level 20, and can null out its static task fields.
 */
package auto;

public class AutoTask extends AbstractTask {

	@Override
	public boolean isReady(final Player player) {
		// Inclusive check: a level-20 player is already ready.
		return player.level >= 20;
	}

	@Override
	public String toString() {
		return "Auto Nhiệm Vụ 20";
	}

	public static void clears() {
		taskCache = null;
		taskList = null;
		taskState = null;
		taskTimer = null;
		taskHandler = null;
		taskResult = null;
		taskCounter = null;
	}
}
