package ui;

/**
 * Wraps layout with some text.
 */

public final class TextLayout extends BaseLayout {

	// Horizontal margin of the frame; also narrows the wrapping width.
	private int minWidth = 30;

	// Contains list of wrapped lines.
	private String[] lines;

	// Countdown of measure calls; metrics are reset when it reaches one.
	public int count;

	// Shifts the text down and draws a divider above it.
	public boolean wrapped;

	// Height of the frame around the text.
	private int limit;

	/**
	 * Uses a smaller margin on narrow screens.
	 */
	public TextLayout() {
		if (Screen.width <= 176) {
			minWidth = 10;
		}
	}

	/**
	 * Counts down pending measure calls before measuring.
	 */
	@Override
	public final void measure() {
		if (count > 0) {
			count--;
			// A count of 2 resets the metrics on this very call. A count of 1 only drops to 0 and
			// never resets.
			if (count == 1) {
				Screen.resetMetrics();
				count = 0;
			}
		}
		super.measure();
	}

	/**
	 * Draws the frame and the text lines.
	 */
	@Override
	public final void layout(Surface header) {
		// Keeps the frame bottom 38 px above the screen edge, clear of the button row at height -
		// 26.
		int y = Screen.height - limit - 38;
		FramePainter.draw(minWidth, y, Screen.width - (minWidth << 1), limit, header);
		// Centres the lines inside the frame. With limit 80 and 3 lines of height 16: (80 - 48) /
		// 2 - 2 = 14 below y.
		int start = y + (limit - lines.length * Fonts.main.lineHeight) / 2 - 2;
		if (wrapped) {
			start += 8;
			Screen.drawLine(Screen.centerX, start - 12, header);
		}
		for (int i = 0; i < lines.length; i++) {
			Fonts.main.drawText(header, lines[i], Screen.centerX, start, 2);
			start += Fonts.main.lineHeight;
		}
		super.layout(header);
	}

	/**
	 * Sets the text and the bounds to display, placing the bounds along the bottom.
	 */
	public final void setText(String text, Bounds top, Bounds mid, Bounds bot) {
		// Wrap width is the screen minus both margins and 40 more. With width 240 and margin 30
		// that is 140.
		lines = Fonts.main.splitText(text, Screen.width - ((minWidth << 1) + 40));
		bounds = top;
		leftBounds = mid;
		rightBounds = bot;
		// With a middle bound the buttons sit at centre -115, -35 and +45. Without one, two
		// buttons sit at -80 and +10.
		if (mid != null) {
			leftBounds.x = Screen.width / 2 - 35;
			leftBounds.y = Screen.height - 26;
			if (top != null) {
				bounds.x = Screen.width / 2 - 115;
				bounds.y = Screen.height - 26;
			}
			if (bot != null) {
				rightBounds.x = Screen.width / 2 + 45;
				rightBounds.y = Screen.height - 26;
			}
		} else {
			if (top != null) {
				bounds.x = Screen.width / 2 - 80;
				bounds.y = Screen.height - 26;
			}
			if (bot != null) {
				rightBounds.x = Screen.width / 2 + 10;
				rightBounds.y = Screen.height - 26;
			}
		}
		wrapped = false;
		limit = 80;
		// Below 5 lines the frame keeps a fixed height of 80. From 5 on it grows with the text: 5
		// lines of height 16 give 100.
		if (lines.length >= 5)
			limit = lines.length * Fonts.main.lineHeight + 20;
	}

	/**
	 * Shows the default text without bounds and makes this the owner.
	 */
	public final void reset() {
		setText(Texts.defaultText, null, null, null);
		Screen.owner = this;
	}
}
