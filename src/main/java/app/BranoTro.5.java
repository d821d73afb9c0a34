/*
 * Lets the user pick one of two languages with any direction key or a tap, then stores the choice,
 * reloads the strings and refreshes the game. onUpdate sets the panel geometry and soft keys, so
 * it must run before onCreate handles input or onDraw paints. onCreate polls input and sends
 * message 1000 to onMessage to apply the choice. onClose advances the shared backdrop scroll on
 * each call.
 */
package app;

/**
 * Screen for choosing the language.
 */
public final class BranoTro extends BaseScreen implements ScreenListener {

	private int y;
	private int width;
	private int height;
	/**
	 * A value of -1 highlights no row; onUpdate starts touch screens there and key devices at 0.
	 */
	private int selectedIndex = -1;
	private int x;

	@Override
	public final void onCreate() {
		// any direction key toggles between the two entries
		if (Game.keyPressed[2] || Game.keyPressed[4] || 
			Game.keyPressed[6] || Game.keyPressed[8]) {
			// From -1 the first key press selects row 0, and later presses alternate between 0 and
			// 1.
			selectedIndex = selectedIndex == 0 ? 1 : 0;
		}
		if (Game.pointerReleased && Game.isPointerIn(
			x + 10, 
			y + 45, 
			width - 10, 70)) {

			if (Game.pointerOnScreen) {
				// The hit area starts at y + 45 with 35-pixel rows, so a tap at y + 80 gives (35)
				// / 35 = row 1.
				selectedIndex = (Game.pointerY - (y + 45)) / 35;
			}
			onMessage(1000, null);
		}
		super.onCreate();
		Game.clearInput();
	}

	@Override
	public final void onMessage(int messageId, Object message) {
		switch (messageId) {
			case 1000: {
				Game.cache = null;
				// Any index other than 0, including -1, maps to language 1.
				int language = selectedIndex == 0 ? 0 : 1;
				Lang.language = language;
				Preferences.putInt("indLanguage", 
					language);
				Lang.load();
				Preferences.save();
				// Refreshes first, then re-runs onUpdate so the soft key labels and layout pick up
				// the newly loaded strings.
				Game.refresh();
				Game.currentScreen.onUpdate();
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		canvas.setColor(0);
		canvas.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		Game.drawBackground(canvas);
		Ui.drawPanel(x, y, width, height, canvas);
		canvas.setColor(Ui.fillColor);
		// The title badge is 22 pixels wider than the text and centred on it.
		canvas.fillRoundRect(
			Game.centerX - BitmapFont.defaultFont.stringWidth(Lang.title) / 2 - 12, 
			y + 7, 
			BitmapFont.defaultFont.stringWidth(Lang.title) + 22, 24, 6, 6);
		canvas.setColor(Ui.accentColor);
		canvas.drawRoundRect(
			Game.centerX - BitmapFont.defaultFont.stringWidth(Lang.title) / 2 - 12, 
			y + 7, 
			BitmapFont.defaultFont.stringWidth(Lang.title) + 22, 24, 6, 6);
		BitmapFont.defaultFont.drawString(canvas, Lang.title, Game.centerX, y + 12, 2);
		final int rowCount = 35;
		String[] labels = Lang.languageNames;
		int baseline = y + 50;
		for (int i=0; i < labels.length; i++) {
			canvas.setColor(Ui.fillColor);
			canvas.fillRect(x + 10, 
				baseline + i * rowCount, width - 20, 28);
			canvas.setColor(5720393);
			canvas.drawRect(x + 10, 
				baseline + i * rowCount, width - 20, 28);
			if (i == selectedIndex) {
				canvas.setColor(Ui.accentColor);
				canvas.fillRect(x + 10, 
					baseline + i * rowCount, width - 20, 28);
				canvas.setColor(11053224);
				canvas.drawRect(x + 10, 
					baseline + i * rowCount, width - 20, 28);
			}
			BitmapFont font = BitmapFont.menuFont;
			String label = labels[i];
			int left = x;
			font.drawString(canvas, label, 
				width / 2 + left, baseline + i * rowCount + 8, 2);
		}
		super.onDraw(canvas);
		Ui.drawSoftKeys(canvas, centerSoftKey, leftSoftKey, rightSoftKey);
	}

	@Override
	public final void onUpdate() {
		Backdrop.height = Game.screenHeight;
		// This reads StateInfo.lastState before the lines below overwrite it.
		if (Game.state == 2) {
			Game.setState(0);
		} else {
			Game.setState(StateInfo.lastState);
		}
		super.onUpdate();
		if (Backdrop.overlay != null) {
			Backdrop.overlay = null;
		}
		// Picks a clock-based value from 0 to 8, and both 5 and 6 become 4.
		byte value = (byte) (int) (System.currentTimeMillis() % 9L);
		StateInfo.lastState = value;
		if (value == 5 || StateInfo.lastState == 6) {
			StateInfo.lastState = 4;
		}
		Backdrop.setVisible(true);
		Backdrop.scrollX = 100;
		width = 170;
		height = 175;
		// On a 240x320 screen the panel stays 170x175, giving x = 35 and y = 73 with no upward
		// shift.
		if (Game.screenWidth == 128 || Game.screenHeight <= 208) {
			width = 126;
			height = 160;
		}
		x = Game.screenWidth / 2 - width / 2;
		y = Game.screenHeight / 2 - height / 2;
		if (Game.screenHeight <= 250) {
			y -= 10;
		}
		// Touch screens get an empty select label.
		String title = Game.touchScreen ? "" : Lang.selectLabel;
		leftSoftKey = new Label(title, this, 1000, null);
		rightSoftKey = new Label(Lang.backLabel, Game.commandListener, 8885, null);
		selectedIndex = -1;
		if (!Game.touchScreen) {
			selectedIndex = 0;
		}
		// On wide touch screens both soft keys sit on one row 26 pixels above the bottom.
		if (Game.touchScreen && Game.screenWidth >= 320) {
			leftSoftKey.x = Game.screenWidth / 2 - 35;
			rightSoftKey.x = Game.screenWidth / 2 + 88;
			Label left = leftSoftKey;
			Label right = rightSoftKey;
			int buttonY = Game.screenHeight - 26;
			right.y = buttonY;
			left.y = buttonY;
		}
	}

	@Override
	public final void onClose() {
		int scroll = Backdrop.scrollX + 1;
		Backdrop.scrollX = scroll;
		// Wraps back to 100 once the scroll passes three screen widths plus 100.
		if (scroll > Game.screenWidth * 3 + 100) {
			Backdrop.scrollX = 100;
		}
		super.onClose();
	}
}
