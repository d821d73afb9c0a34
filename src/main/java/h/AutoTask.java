/*
 * Runs a bounded automation loop when the player is at the required location: it sends one action,
 * then repeatedly calls autoStep and refresh, pausing period milliseconds each pass; the static
 * period and counter are shared settings that clears resets.
 */
package h;

import java.util.Random;

public final class AutoTask implements Runnable{

	public static long period;

	public static int counter;

	private int limit;

	static {
		Static.regClass(54);
		cinitclone();
	}

	public static void cinitclone(){
		period = 10L;
		new Random();
	}

	AutoTask(int idir){
		this.limit = idir;
	}

	@Override public final void run() {

		int i = 0;
		// auto only runs while standing at Okaza (location 72)
		if (GameState.locationId != 72) {
			GameScreen.showMessage(
					"\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
			GameScreen.showMessage(
					"0");
		} else {
			GameScreen.sendAction(30, 0, 0);
			int next;
			// The do-while always runs at least once and runs limit+1 times in all, e.g. limit 2
			// gives next values 1, 2 and 3, stopping after the third step.
			do {
				next = i + 1;
				GameController.getInstance().autoStep();
				Updater.refresh();
				try {
					// period is read on every pass, so clears can drop the pause mid-run; an
					// interrupt is only printed and the loop continues.
					Thread.sleep(period);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				i = next;
			} while (next <= limit);
		}
	}

	/** 还原 */
	public static void clears(){
		AutoTask.period = 0L;
		AutoTask.counter = 0;
	}

}
