package game;

/**
 * Soft key bar: holds the left, center and right keys of a screen, paints them
 * and turns key presses and pointer taps into key activations.
 */
public class GameCanvas {
	
	//class field
	/** Index of the key region last touched: 0 left, 1 center, 2 right, -1 none. */
	public static int touchedKey;

	public static int keyHeight;

	public static int barHeight;

	public static int keyWidth;

	public SoftKey centerKey;

	public SoftKey rightKey;

	public SoftKey leftKey;
	
	static {
		
		Static.regClass(16);
		cinitclone();
		
	}

	public static void cinitclone() {
		// Resources.font must be set before this class initializes.
		barHeight = Resources.font.height + 8;
		// Scale 2 gives a keyWidth of 140.
		keyWidth = Painter.scale * 70;
		keyHeight = 22;
		touchedKey = -1;
	}

	public static void updateKeyHeight() {
		if (Device.highResolution) {
			keyHeight = 26;
		} else {
			keyHeight = 24;
		}
	}

	/**
	 * Checks whether the given key was hit, either through its own bounds or
	 * through a tap on the soft key region it belongs to.
	 */
	public static boolean isKeyHit(SoftKey key) {
		boolean miss = false;
		boolean hit;
		if (key == null) {
			hit = miss;
		} else if (key.width != 0
				&& key.height != 0) {
			// Keys with a nonzero size are tested against their own bounds rather than the bar
			// regions.
			hit = key.isPressed();
		} else if (Device.screen != null) {
			// The center region is centered horizontally, since minus binds tighter than the
			// shift: a width of 240 and a keyWidth of 70 give x = 85. All regions extend 5 pixels
			// above and below the key height.
			if (Device.screen.centerKey != null
					&& Device.pointerIn(Device.width - keyWidth >> 1,
					Device.height - keyHeight - 5,
					keyWidth,
					keyHeight + 10)) {
				// touchedKey records the region under the pointer even when the checked key
				// belongs to another region.
				touchedKey = 1;
				// A tap counts only when the pointer was released while pointerDown is still set;
				// handleInput clears pointerDown so one tap activates once.
				if (key == Device.screen.centerKey
						&& Device.pointerReleased
						&& Device.pointerDown) {
					return true;
				}
			}
			if (Device.screen.leftKey != null
					&& Device.pointerIn(0,
					Device.height - keyHeight - 5,
					keyWidth,
					keyHeight + 10)) {
				touchedKey = 0;
				if (key == Device.screen.leftKey
						&& Device.pointerReleased
						&& Device.pointerDown) {
					return true;
				}
			}
			hit = miss;
			if (Device.screen.rightKey != null) {
				hit = miss;
				if (Device.pointerIn(Device.width - keyWidth,
						Device.height - keyHeight - 5,
						keyWidth,
						keyHeight + 10)) {
					touchedKey = 2;
					if (key != Device.screen.rightKey) {
						hit = miss;
						// The right region also accepts the game's own right key, so custom keys
						// work while a screen is shown.
						if (key != Game.getInstance().rightKey) {
							return hit;
						}
					}
					hit = miss;
					if (Device.pointerReleased) {
						hit = miss;
						if (Device.pointerDown) {
							hit = true;
						}
					}
				}
			}
		} else {
			if (key == Device.currentCanvas.leftKey
					&& Device.pointerIn(0,
					Device.height - keyHeight - 5,
					keyWidth,
					keyHeight + 10)) {
				touchedKey = 0;
				if (Device.pointerReleased
						&& Device.pointerDown) {
					return true;
				}
			}
			if (key == Device.currentCanvas.rightKey
					&& Device.pointerIn(Device.width - keyWidth,
					Device.height - keyHeight - 5,
					keyWidth,
					keyHeight + 10)) {
				touchedKey = 2;
				if (Device.pointerReleased
						&& Device.pointerDown) {
					return true;
				}
			}
			// while a dialog is open any key may be hit through the center region
			if (key != Device.currentCanvas.centerKey) {
				hit = miss;
				if (Dialog.active == null) {
					return hit;
				}
			}
			hit = miss;
			if (Device.pointerIn(Device.width - keyWidth >> 1,
					Device.height - keyHeight - 5,
					keyWidth,
					keyHeight + 10)) {
				touchedKey = 1;
				hit = miss;
				if (Device.pointerReleased) {
					hit = miss;
					if (Device.pointerDown) {
						hit = true;
					}
				}
			}
		}
		return hit;
	}

	/**
	 * Activates the soft keys that were pressed (key codes 5, 12 and 13) or tapped.
	 */
	public void handleInput() {
		if (Device.keys[5]
				|| isKeyHit(Device.currentCanvas.centerKey)) {
			// The key flag is cleared so the same press does not activate again on the next call.
			Device.keys[5] = false;
			touchedKey = -1;
			Device.pointerDown = false;
			if (centerKey != null) {
				centerKey.activate();
			}
		}
		if (Device.keys[12]
				|| isKeyHit(Device.currentCanvas.leftKey)) {
			Device.keys[12] = false;
			touchedKey = -1;
			Device.pointerDown = false;
			// With custom keys, left and right go to the game's keys, but center always goes to
			// this canvas's key.
			if (Game.getInstance().customKeys) {
				if (Game.getInstance().leftKey != null) {
					Game.getInstance().leftKey.activate();
				}
			} else if (leftKey != null) {
				leftKey.activate();
			}
		}
		if (Device.keys[13]
				|| isKeyHit(Device.currentCanvas.rightKey)) {
			Device.keys[13] = false;
			touchedKey = -1;
			Device.pointerDown = false;
			if (Game.getInstance().customKeys) {
				if (Game.getInstance().rightKey != null) {
					Game.getInstance().rightKey.activate();
				}
			} else if (rightKey != null) {
				rightKey.activate();
			}
		}
	}

	public void onKey(int keyCode) {}

	/**
	 * Paints the soft keys over the whole screen area.
	 */
	public void paint(Painter g) {
		// Translation is undone so the keys are painted in screen coordinates.
		g.translate(-g.getTranslateX(),
				-g.getTranslateY());
		g.setClip(0,
				0,
				Device.width,
				Device.height
				+ 1);
		SoftKeyRenderer.begin(g);
		if (Dialog.active
				!= null) {
			// While a dialog is open, only its left key is drawn, in the center position.
			SoftKeyRenderer.drawKeys(g,
					null,
					Dialog.active.leftKey,
					null);
		} else if (Game.getInstance().customKeys) {
			SoftKeyRenderer.drawKeys(g,
					Game.getInstance().leftKey,
					Game.getInstance().centerKey,
					Game.getInstance().rightKey);
		} else if (Device.screen
				== null
				&& !Device.options.hideKeys) {
			SoftKeyRenderer.drawKeys(g,
					leftKey,
					centerKey,
					rightKey);
		}
	}

	/**
	 * Makes this the current canvas and switches the display to full screen.
	 */
	public void show() {
		// Pointer and key state are reset so a press made on the previous canvas does not carry
		// over.
		Device.resetPointer();
		Device.clearKeys();
		if (Device.currentCanvas
				!= null) {
			Device.currentCanvas.hide();
		}
		Device.currentCanvas = this;
		MainMidlet.canvas.setFullScreenMode(true);
	}

	public void hide() {}

	public void update() {}

	public static void clears() {
		touchedKey = 0;
		keyHeight = 0;
		barHeight = 0;
		keyWidth = 0;
	}
	
	
	
}
