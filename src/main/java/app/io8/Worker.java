package app.io8;

/**
 * Message box that shows wrapped text above up to three buttons.
 */
public final class Worker extends BaseWorker {

	/**
	 * Ticks left until the box closes itself; 0 disables the countdown.
	 */
	public int counter;

	/**
	 * Whether a marker is drawn above the text.
	 */
	public boolean running;
	/**
	 * Height of the box.
	 */
	private int limit;
	/**
	 * Horizontal margin of the box, smaller on narrow screens.
	 */
	private int offset = 30;
	/**
	 * The message text, wrapped to the width of the box.
	 */
	private String[] lines;

	public Worker() {
		if (Screen.width <= 176) {
			offset = 10;
		}
	}

	@Override
	public final void reset() {
		// The box closes on the tick that brings counter to 1, so a value of 3 closes it on the
		// second tick.
		if (counter > 0) {
			counter--;
			if (counter == 1) {
				Screen.closePopup();
				counter = 0;
			}
		}
		super.reset();
	}

	@Override
	public final void reset(DrawContext d) {
		// Leaves 38 pixels below the box for the button row.
		int top = Screen.height - limit - 38;
		BoxPainter.draw(offset, top, Screen.width - (offset << 1), limit, d);
		// Center the text block vertically inside the box
		int textTop = top + (limit - lines.length * Fonts.body.lineHeight) / 2 - 2;
		int y = textTop;
		if (running) {
			// The text moves down 8 to make room for the marker above it.
			y = textTop + 8;
			Screen.drawMarker(Screen.contentX, y - 12, d);
		}
		int lineY = y;
		for (int i = 0; i < lines.length; i++) {
			Fonts.body.drawString(d, lines[i], Screen.contentX, lineY, 2);
			lineY += Fonts.body.lineHeight;
		}
		super.reset(d);
	}

	public final void show(String text, Button left, Button center, Button right) {
		lines = Fonts.body.wrap(text, Screen.width - ((offset << 1) + 40));
		leftButton = left;
		centerButton = center;
		rightButton = right;
		if (center != null) {
			// Buttons share one row 26 above the bottom; on a 240-wide screen they land at x 5, 85
			// and 165.
			center.x = Screen.width / 2 - 35;
			center.y = Screen.height - 26;
			if (left != null) {
				left.x = Screen.width / 2 - 115;
				left.y = Screen.height - 26;
			}
			if (right != null) {
				right.x = Screen.width / 2 + 45;
				right.y = Screen.height - 26;
			}
		} else {
			if (left != null) {
				left.x = Screen.width / 2 - 80;
				left.y = Screen.height - 26;
			}
			if (right != null) {
				right.x = Screen.width / 2 + 10;
				right.y = Screen.height - 26;
			}
		}
		running = false;
		limit = 80;
		// Under five lines keep the fixed 80-pixel height; longer text grows the box, e.g. six
		// lines at 12 pixels give 92.
		if (lines.length >= 5) {
			limit = lines.length * Fonts.body.lineHeight + 20;
		}
	}

	public final void showNotice() {
		show(Strings.notice, null, null, null);
		Screen.activeWorker = this;
	}
}
