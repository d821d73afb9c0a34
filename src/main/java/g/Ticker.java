/*
 * A Runnable that, only while Config.mode is 72, repeatedly refreshes the engine and polls the
 * scheduler, sleeping delayMillis between passes.
 */
package g;

import java.util.Random;

public final class Ticker implements Runnable {
    private int limit;
	public static long delayMillis;
	public static int stepCount;

	static { Static.regClass(54); cinitclone(); }
	public static void cinitclone() {
		delayMillis = 10L;
		new Random();
	}

	Ticker(int limit) {
		this.limit = limit;
	}

	@Override
	public final void run() {
	    int count;
		// Auto only runs while the current mode is 72
		if (Config.mode != 72) {
			Console.write("Đứng ở Okaza để auto");
			Console.write("0");
			return;
		}
		Console.configure(30, 0, 0);
		count = 0;
		// A do-while always makes one pass: with limit 3, count runs 1 to 4 for four passes, and a
		// negative limit still gives one.
		do {
			int next = count + 1;
			Engine.instance().refresh();
			Scheduler.poll();
			try {
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count = next;
		} while (count <= limit);
		return;
	}

	public static void clears() {
		// Resets shared static state; a zero delay means later runs sleep zero milliseconds
		// between passes.
		delayMillis = 0L;
		stepCount = 0;
	}
}
