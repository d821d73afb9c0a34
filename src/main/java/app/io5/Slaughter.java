/*
 * Picks one action per refresh call by testing the current state in a fixed order. setup stores
 * the index, state, detail and allowed flag that refresh reads, and the static mode is shared by
 * all instances.
 */
package app.io5;

import java.util.Calendar;

public
final class Slaughter extends Base {

	static {
		Static.regClass(30);
		cinitclone();
	}

	public static void cinitclone() {
		mode = 134;
	}

	// reset
	
	public static void clears() {
		mode = 0;
	}
	
	// methods

	@Override
	public final void refresh() {
		Calendar calendar;
		calendar = Clocks.now();
		calendar.get(Calendar.HOUR_OF_DAY);
		calendar.get(Calendar.MINUTE);

		// Only states 134 to 137 overwrite the shared mode.
		if (state == 134 || state == 135 || state == 136 || state == 137)
			mode = state;
			
		if (Base.ready()) {
			if (Rules.active)
				Base.setActive(true);
		}
		else if (!Base.locked && Rules.check().ok) {
			idle();
		}
		else if (state == Limits.LIMIT && (allowed || detail == Limits.fallback)) {
		  // Reset needs fewer than five rules and an unblocked limit; otherwise the prompt is
		  // drawn.
		  if (Rules.enabled && Status.isReady() && Rules.count() < 5 && !Limits.isBlocked(Limits.LIMIT))
			Base.reset();
		  else {
			draw(
				index,
				label(Rules.text, Rules.hint, Rules.note)
			);
			show(-1);
		  }
		}
		else if (state != Limits.LIMIT && Options.auto) {
			Menu.open();
		}
		else
			render(state, detail, items, tail);
	}

	public final void setup(int index, int state, int detail) {
		super.init();
		this.state = state;
		this.detail = detail;

		allowed = Limits.isAllowed(state);
		this.index = index;
	}

	// output utils

	@Override
	public final String toString() {
		// An out-of-range index, such as -1, gives the bare label.
		return index >= 0 && index < Grid.labels.length ? "Tàn sát " + Grid.labels[index].text : "Tàn sát";
	}

	// data

	public static int mode;
	public int index;
}
