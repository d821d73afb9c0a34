/*
 * Draws an item's icon at a point and, for duration milliseconds after startTime, covers it with a
 * filled box that shrinks as time passes. After that time has passed, drawing clears active. The
 * pick methods return a Settings value when its flag is set, otherwise the matching field.
 */
package app.io3;

public final class TimedPacketSender {
	public long startTime;
	public int width;
	public Item target;
	public short left;
	public int height;
	public int step;
	public int duration;
	public Cell[] cells;
	public boolean active = false;
	public int originX;
	public int originY;
	public int depth;

	public final int pickStep() {
		return Settings.stepOverridden ? Settings.stepOverride
				: step;
	}

	public final void sendTimed(int x, int y, RenderContext sink) {
		IconRenderer.drawIcon(sink, target.icon, x, y, 0, DrawConstants.anchor);
		long now = System.currentTimeMillis();
		long d = now - startTime;
		if (d < duration) {
			sink.setColor(3355443);
			// blink the overlay while the flag is set
			if (active && GameClock.ticks % 6 > 2) {
				sink.setColor(4473924);
			}
			// the covered part of the 18x18 box shrinks from the top as time passes
			int h = (int) (d * 18 / duration);
			// With duration 1000 and d 500, h is 9, so the box fills the lower half, from y to
			// y+9.
			sink.fillRect(x - 9, y - 9 + h, 18, 18 - h);
		}
		else {
			active = false;
		}
	}

	public final boolean isExpired() {
		// True while elapsed time is still below duration.
		return System.currentTimeMillis() - startTime < duration;
	}

	public final int pickA() {
		return Settings.originXOverridden ? Settings.originXOverride
				: originX;
	}

	public final int pickB() {
		return Settings.heightOverridden ? Settings.heightOverride
				: height;
	}

}
