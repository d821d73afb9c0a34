/*
 * Base screen for a soft-key interface: it holds a left, center and right soft key, draws them in
 * a bottom bar, and turns key flags or pointer taps on that bar into command execution. Static
 * layout sizes and the shared hover index are set when the class loads. handleSoftKeys asks
 * isTapped about each key of Engine.currentScreen, then clears the input flags before running the
 * matching command or menu bar command. show makes a screen current and calls hide on the one it
 * replaces.
 */
package game;

public class GameScreen {
	// Index of the soft key button under the pointer: 0 left, 1 center, 2 right, -1 none
	public static int hoveredButton;
	public static int buttonHeight;
	public static int lineHeight;
	public static int buttonWidth;
	public SoftKey centerKey;
	public SoftKey rightKey;
	public SoftKey leftKey;

	static {
		Static.regClass(16);
		cinitclone();
	}

	public static void cinitclone() {
		// The row height is the font height plus 8 pixels, so a 12-pixel font gives 20.
		lineHeight = Fonts.defaultFont.height + 8;
		// Each bar button's width scales with the display, so a scale of 2 gives 140 pixels.
		buttonWidth = GraphicsContext.scale * 70;
		buttonHeight = 22;
		hoveredButton = -1;
	}

	public static void updateButtonHeight() {
		if (Engine.touchScreen) {
			// Replaces the height of 22 set at load: 26 on touch screens and 24 otherwise.
			buttonHeight = 26;
		} else {
			buttonHeight = 24;
		}
	}

	// Checks whether the given soft key was tapped on its button in the bottom bar
	public static boolean isTapped(SoftKey key) {
		boolean fallback = false;
		boolean result;
		if (key == null) {
			result = fallback;
		} else if (key.touchWidth != 0 && key.touchHeight != 0) {
			// A key with a nonzero touch area of its own uses its own hit test instead of the
			// fixed bar zones.
			result = key.isTouched();
		} else if (Engine.activeDialog != null) {
			// Each bar zone is buttonWidth wide, starts 5 pixels above the button and is
			// buttonHeight + 10 tall. The center x is (screenWidth - buttonWidth) / 2, so 240 and
			// 70 give 85.
			if (Engine.activeDialog.centerButton != null
					&& Engine.pointerIn(Engine.screenWidth - buttonWidth >> 1,
							Engine.screenHeight - buttonHeight - 5,
							buttonWidth,
							buttonHeight + 10)) {
				// The hover index follows the pointer even when the key asked about is not this
				// button.
				hoveredButton = 1;
				if (key == Engine.activeDialog.centerButton && Engine.pointerReleased && Engine.pointerClicked) {
					return true;
				}
			}
			if (Engine.activeDialog.leftButton != null
					&& Engine.pointerIn(0,
							Engine.screenHeight - buttonHeight - 5,
							buttonWidth,
							buttonHeight + 10)) {
				hoveredButton = 0;
				if (key == Engine.activeDialog.leftButton && Engine.pointerReleased && Engine.pointerClicked) {
					return true;
				}
			}
			result = fallback;
			if (Engine.activeDialog.rightButton != null) {
				result = fallback;
				if (Engine.pointerIn(Engine.screenWidth - buttonWidth,
						Engine.screenHeight - buttonHeight - 5,
						buttonWidth,
						buttonHeight + 10)) {
					hoveredButton = 2;
					// The right zone also accepts the menu bar's right command, not only the
					// dialog's right button.
					if (key != Engine.activeDialog.rightButton) {
						result = fallback;
						if (key != MenuBar.current().rightCommand) {
							return result;
						}
					}
					result = fallback;
					if (Engine.pointerReleased) {
						result = fallback;
						if (Engine.pointerClicked) {
							result = true;
						}
					}
				}
			}
		} else {
			// Without a dialog, a tap counts only when both the release and click flags are set.
			if (key == Engine.currentScreen.leftKey
					&& Engine.pointerIn(0,
							Engine.screenHeight - buttonHeight - 5,
							buttonWidth,
							buttonHeight + 10)) {
				hoveredButton = 0;
				if (Engine.pointerReleased && Engine.pointerClicked) {
					return true;
				}
			}
			if (key == Engine.currentScreen.rightKey
					&& Engine.pointerIn(Engine.screenWidth - buttonWidth,
							Engine.screenHeight - buttonHeight - 5,
							buttonWidth,
							buttonHeight + 10)) {
				hoveredButton = 2;
				if (Engine.pointerReleased && Engine.pointerClicked) {
					return true;
				}
			}
			// While a message box is shown the center button answers for any key
			if (key != Engine.currentScreen.centerKey) {
				result = fallback;
				if (MessageBox.active == null) {
					return result;
				}
			}
			result = fallback;
			if (Engine.pointerIn(Engine.screenWidth - buttonWidth >> 1,
					Engine.screenHeight - buttonHeight - 5,
					buttonWidth,
					buttonHeight + 10)) {
				hoveredButton = 1;
				result = fallback;
				if (Engine.pointerReleased) {
					result = fallback;
					if (Engine.pointerClicked) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	public void handleSoftKeys() {
		if (Engine.keys[5] || isTapped(Engine.currentScreen.centerKey)) {
			// Clearing the key flag and pointerClicked stops one press from firing again on the
			// next call.
			Engine.keys[5] = false;
			hoveredButton = -1;
			Engine.pointerClicked = false;
			if (centerKey != null) {
				centerKey.execute();
			}
		}
		if (Engine.keys[12] || isTapped(Engine.currentScreen.leftKey)) {
			Engine.keys[12] = false;
			hoveredButton = -1;
			Engine.pointerClicked = false;
			// When the menu bar is open, the side keys run its commands instead of this screen's
			// keys.
			if (MenuBar.current().open) {
				if (MenuBar.current().leftCommand != null) {
					MenuBar.current().leftCommand.execute();
				}
			} else if (leftKey != null) {
				leftKey.execute();
			}
		}
		if (Engine.keys[13] || isTapped(Engine.currentScreen.rightKey)) {
			Engine.keys[13] = false;
			hoveredButton = -1;
			Engine.pointerClicked = false;
			if (MenuBar.current().open) {
				if (MenuBar.current().rightCommand != null) {
					MenuBar.current().rightCommand.execute();
				}
			} else if (rightKey != null) {
				rightKey.execute();
			}
		}
	}

	public void onKeyEvent(int keyCode) {}

	public void paint(GraphicsContext g) {
		// Resets the translation to the origin and clips to the whole screen plus one extra row.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, Engine.screenWidth, Engine.screenHeight + 1);
		SoftKeyRenderer.drawFrame(g);
		// A message box takes priority, then an open menu; this screen's own keys are drawn only
		// when no dialog is active and soft keys are not hidden.
		if (MessageBox.active != null) {
			SoftKeyRenderer.drawSoftKeys(g, null, MessageBox.active.dismissKey, null);
		} else if (MenuBar.current().open) {
			SoftKeyRenderer.drawSoftKeys(g,
					MenuBar.current().leftCommand,
					MenuBar.current().centerCommand,
					MenuBar.current().rightCommand);
		} else if (Engine.activeDialog == null && !Engine.options.softKeysHidden) {
			SoftKeyRenderer.drawSoftKeys(g, leftKey, centerKey, rightKey);
		}
	}

	// Makes this the current screen, hiding the previous one
	public void show() {
		// Clears input so presses made before the switch are not read by the new screen.
		Engine.clearPointerState();
		Engine.clearKeyStates();
		if (Engine.currentScreen != null) {
			Engine.currentScreen.hide();
		}
		Engine.currentScreen = this;
		App.canvas.setFullScreenMode(true);
	}

	public void hide() {}

	public void tick() {}

	public static void clears() {
		// Sets every static to zero; cinitclone restores the starting values.
		hoveredButton = 0;
		buttonHeight = 0;
		lineHeight = 0;
		buttonWidth = 0;
	}
}
