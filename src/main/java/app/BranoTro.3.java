/*
 * A tappable labelled button that draws itself at a screen corner and, when a touch is released
 * over it, sends its index and value to its listener or to the application. Each call to update
 * runs checkDirty to hit-test the touch. checkDirty also sets the pressed state that draw uses to
 * choose the button image.
 */
package app;

import javax.microedition.lcdui.Image;

/**
 * Touchable button with a label, drawn either from its own image or from the
 * shared button graphics. Activation goes to the listener if one is set,
 * otherwise to the application.
 */
public final class BranoTro {

	public int index;
	public int style;
	public int anchor;
	public int offset = 0;
	public int maxLength = 0;
	public String text;
	public Object value;
	public Image background;
	public String[] lines;
	/**
	 * True only while a touch is held down inside the hit area; draw then uses the pressed image
	 * instead of the normal one.
	 */
	private boolean dirty;
	public CommandHandler listener;

	public BranoTro(String title, int value) {
		anchor = Layout.buttonWidth;
		style = Layout.buttonHeight;
		dirty = false;
		text = title;
		index = value;
	}

	public BranoTro(String title, int x, int y) {
		anchor = Layout.buttonWidth;
		style = Layout.buttonHeight;
		dirty = false;
		text = title;
		index = 0;
		offset = x;
		maxLength = y;
	}

	public BranoTro(String title, int value, Object textbox) {
		anchor = Layout.buttonWidth;
		style = Layout.buttonHeight;
		dirty = false;
		text = title;
		index = value;
		this.value = textbox;
	}

	public BranoTro(String title, CommandHandler listener, int value, int x, int y) {
		anchor = Layout.buttonWidth;
		style = Layout.buttonHeight;
		dirty = false;
		text = title;
		index = value;
		this.listener = listener;
		this.value = null;
		offset = x;
		maxLength = y;
		anchor = Layout.buttonWidth;
		style = Layout.buttonHeight;
	}

	public BranoTro(String title, CommandHandler listener, int value, Object textbox) {
		anchor = Layout.buttonWidth;
		style = Layout.buttonHeight;
		dirty = false;
		text = title;
		index = value;
		this.listener = listener;
		this.value = textbox;
	}

	/**
	 * Index 0 means no command, so a button built with the coordinates-only constructor never
	 * dispatches.
	 */
	public final void processBackspace() {
		if (index > 0) {
			if (listener != null) {
				listener.handleCommand(index, value);
			} else {
				App.getInstance().dispatch(index, value);
			}
		}
	}

	public final void draw(Gfx g) {
		if (background != null) {
			// offset and maxLength are the top-left corner; adding half the image size gives the
			// centre point passed here.
			g.drawImage(background, offset + Gfx.imageWidth(background) / 2, maxLength + Gfx.imageHeight(background) / 2, 3);
		} else {
			if (text != "") {
				if (!dirty) {
					g.drawImage(App.buttonImage, offset, maxLength, 0);
				} else {
					g.drawImage(App.buttonPressedImage, offset, maxLength, 0);
				}
			}
			Fonts.main.drawString(g, text, offset + 36, maxLength + 6, 2);
		}
	}

	public final boolean checkDirty() {
		dirty = false;
		// Widens the hit area by 3 pixels on every side: a button at (10,20) tests from (7,17)
		// with size anchor+6 by style+6.
		if (Touch.contains(offset - 3, maxLength - 3, anchor + 6, style + 6)) {
			if (Touch.down) {
				dirty = true;
			}
			if (Touch.released && Touch.enabled) {
				return true;
			}
		}
		return false;
	}

	/** Fires the button once when it is placed on screen and has been tapped. */
	public final void update() {
		// A zero coordinate counts as not placed, so such a button is never hit-tested or fired.
		if (offset > 0 && maxLength > 0 && checkDirty()) {
			processBackspace();
			Touch.down = false;
			dirty = false;
		}
	}
}
