/*
 * Keeps one static on-screen message (text, sub-text, duration and two flags) and drives a
 * per-instance virtual joystick. update() reads the current press from Input and anchors the stick
 * centre where a lower-left press begins. It then moves the knob toward the drag, inside a square
 * of half-width radius around the centre, and turns the drag angle into one of keys 1, 2, 3, 4 or
 * 6. When nothing is pressed, the stick returns to a rest spot and those keys are cleared. The
 * static setters fill the message fields, and resetMessage or clears empty them.
 */
package app.io5;

public final class Session {
	static String message;
	static int messageDuration;
	public static boolean messageRequested;
	public static boolean hasMessage;
	static String subMessage;
	private boolean active;
	private int lastKnobY;
	public int knobY;
	public int centerX;
	public int centerY;
	private int deltaY;
	private int angle;
	private int touchY;
	private int radius = 28;
	private int lastKnobX;
	private int deltaX;
	private int distance;
	private int touchX;
	private int distanceSquared;
	public int knobX;

	static {
		Static.regClass(76);
		cinitclone();
	}

	public Session() {
		active = false;
	}

	// false when the recent pointer samples moved more than 2 on both axes
	private static boolean isSteady() {
		// Compares sample pairs (2,1) and (1,0) and is skipped entirely in mode 3; an exception
		// while reading samples counts as steady.
		if (GameClient.instance().mode != 3) {
			for (int i = 2; i > 0; i--) {
				try {
					if (MathUtil.abs(Input.recentPoints[i].x - Input.recentPoints[i - 1].x) > 2
							&& MathUtil.abs(Input.recentPoints[i].y - Input.recentPoints[i - 1].y) > 2) {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return true;
				}
			}
		}
		return true;
	}

	public static void showMessage(String str) {
		setMessage(str, null, 5000);
		messageRequested = true;
	}

	/**
	 * A null str leaves every message field untouched, so the sub-message and duration are stored
	 * only together with a main text.
	 */
	public static void setMessage(String str, String str2, int i) {
		if (str != null) {
			hasMessage = true;
			message = str;
			subMessage = str2;
			messageDuration = i;
		}
	}

	public static void showDefaultMessage() {
		setMessage(Messages.defaultText, null, 5000);
		messageRequested = true;
	}

	/**
	 * Only keys is cleared; the keysHeld entries set in update stay set.
	 */
	private static void releaseKeys() {
		Input.keys[1] = false;
		Input.keys[2] = false;
		Input.keys[3] = false;
		Input.keys[4] = false;
		Input.keys[6] = false;
	}

	public static void resetMessage() {
		// Unlike clears, this leaves message as an empty string rather than null.
		message = "";
		subMessage = null;
		messageRequested = false;
		messageDuration = 0;
		hasMessage = false;
	}

	public final void update() {
		if (Input.pressed && !Input.blocked) {
			touchX = Input.pressX;
			touchY = Input.pressY;
			// only presses in the lower left part of the screen steer
			if (touchX <= (Input.width >> 1) - 100 && touchY >= Input.height >> 1) {
				// The centre is fixed on the first frame of a press, so later deltas measure the
				// whole drag from that point.
				if (!active) {
					int i = touchX;
					knobX = i;
					centerX = i;
					int i2 = touchY;
					knobY = i2;
					centerY = i2;
				}
				active = true;
				deltaX = Input.x - centerX;
				deltaY = Input.y - centerY;
				distanceSquared = deltaX * deltaX + deltaY * deltaY;
				distance = MathUtil.sqrt(distanceSquared);
				// Movements within 4 on both axes leave the knob and keys as they were last frame.
				if (Math.abs(deltaX) > 4 || Math.abs(deltaY) > 4) {
					angle = MathUtil.angle(deltaX, deltaY);
					if (!Input.isPressedIn(centerX - radius, centerY - radius, radius << 1, radius << 1)) {
						if (distance != 0) {
							// place the knob on the rim in the drag direction
							knobY = deltaY * radius / distance;
							knobX = deltaX * radius / distance;
							// With delta (30,40), distance is 50 and the offset becomes (16,22)
							// after integer division, before the centre is added.
							knobX += centerX;
							knobY += centerY;
							// A knob outside the square falls back to the last accepted position.
							if (!MathUtil.rectContains(centerX - radius, centerY - radius, radius << 1, radius << 1, knobX, knobY)) {
								knobX = lastKnobX;
								knobY = lastKnobY;
							} else {
								lastKnobX = knobX;
								lastKnobY = knobY;
							}
						} else {
							knobX = lastKnobX;
							knobY = lastKnobY;
						}
					} else {
						knobX = Input.x;
						knobY = Input.y;
					}
					// Clearing first means at most one direction key is set per frame.
					releaseKeys();
					// map the drag angle onto a direction key
					if (!isSteady()) {
						releaseKeys();
					} else if (angle <= 360 && angle > 340 || angle > 0 && angle <= 90) {
						Activity.idleCycles = 0;
						Input.keys[6] = true;
						Input.keysHeld[6] = true;
					} else if (angle > 290 && angle <= 340) {
						Activity.idleCycles = 0;
						Input.keys[3] = true;
						Input.keysHeld[3] = true;
					} else if (angle > 250 && angle <= 290) {
						Activity.idleCycles = 0;
						Input.keys[2] = true;
						Input.keysHeld[2] = true;
					} else if (angle > 200 && angle <= 250) {
						Activity.idleCycles = 0;
						Input.keys[1] = true;
						Input.keysHeld[1] = true;
					} else if (angle > 90 && angle <= 200) {
						Activity.idleCycles = 0;
						Input.keys[4] = true;
						Input.keysHeld[4] = true;
					}
				}
			}
		} else {
			// Rest position is 50 from the left and bottom edges.
			knobX = 50;
			centerX = 50;
			int i = Input.height - 50;
			knobY = i;
			centerY = i;
			active = false;
			releaseKeys();
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		message = null;
		messageDuration = 0;
		messageRequested = false;
		hasMessage = false;
		subMessage = null;
	}
}
