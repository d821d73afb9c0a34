package app;

public final class ItemFitter
		extends Screen
		implements Updatable {

	@Override
	public final void update() {
		int minIndex = 0;
		int maxIndex = 2;
		super.update();
		// keyboard: cycle through the three entries, wrapping at both ends
		if (Input.keyPressed[6]) {
			selected++;
			if (selected
					>= 3) {
				selected = 0;
			}
		}
		if (Input.keyPressed[4]) {
			selected--;
			if (selected
					< 0) {
				selected = 2;
			}
		}
		// mouse held over the list: select the entry under the cursor
		if (Input.mouseDown
				&& Input.mouseInside(top,
				left,
				(itemHeight
				+ itemGap)
				* 3,
				width)) {
			// Rows are itemHeight plus itemGap apart; with 20 and 4, a cursor 50 pixels below top
			// selects row 2.
			int index = (Input.mouseY
					- top)
					/ (itemHeight
					+ itemGap);
			// Keeps the index within 0..2 even at the list's edges.
			if (index > 2) {
				index = maxIndex;
			}
			if (index < 0) {
				index = minIndex;
			}
			selected = index;
		}
		// mouse clicked: confirm inside the list, clear the selection outside it
		if (Input.mouseClicked) {
			if (Input.mouseInside(top,
					left,
					(itemHeight
					+ itemGap)
					* 3,
					width)) {
				state = 5;
			} else {
				selected = -1;
			}
		}
		// Cleared last so each press or click acts only once.
		Input.resetKeys();
		Input.resetMouse();
	}
}
