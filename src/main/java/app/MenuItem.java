/*
 * Implements a tappable menu button placed at pixel position kind (x) and offset (y), drawn either
 * as an icon or as a button background with its label. update polls isTapped, which sets the
 * pressed look in busy from the shared Game pointer flags and reports a press and release inside
 * the padded box. A tap then calls activate, which passes index and payload to a listener.
 */
package app;

import javax.microedition.lcdui.Image;

import app.io3.Painter;
import game.BitmapFont;
import game.Game;
import game.Screen;

public final class MenuItem {

    public int width;
    public int height;

    /**
     * Used as the x coordinate of the item's top-left corner; update ignores the item while it is
     * zero or negative.
     */
    public int kind = 0;

    /**
     * Action code given to onMenuAction; activate sends nothing unless it is positive.
     */
    public int index;

    /**
     * Used as the y coordinate, under the same rule as kind in update.
     */
    public int offset = 0;

    public Image icon;

    // true while the pointer is held down on this item
    private boolean busy;

    public String label;
    public String[] lines;
    public Object payload;
    public MenuListener target;

    // Made without a position, an item keeps a zero size: Screen.isButtonTapped then tests it on
    // its soft-key zone of the bar, where its label is drawn.
    public MenuItem(String label, int index) {
        busy = false;
        this.label = label;
        this.index = index;
    }

    /**
     * Sizes the item from Screen's shared metrics but sets index to 0, so activating it sends
     * nothing.
     */
    public MenuItem(String label, int kind, int offset) {
        width = Screen.buttonWidth;
        height = Screen.itemHeight;
        busy = false;
        this.label = label;
        index = 0;
        this.kind = kind;
        this.offset = offset;
    }

    public MenuItem(String label, int index, Object payload) {
        busy = false;
        this.label = label;
        this.index = index;
        this.payload = payload;
    }

    public MenuItem(String label, MenuListener target, int index, int kind, int offset) {
        width = Screen.buttonWidth;
        height = Screen.itemHeight;
        busy = false;
        this.label = label;
        this.index = index;
        this.target = target;
        payload = null;
        this.kind = kind;
        this.offset = offset;
        width = Screen.buttonWidth;
        height = Screen.itemHeight;
    }

    public MenuItem(String label, MenuListener target, int index, Object payload) {
        busy = false;
        this.label = label;
        this.index = index;
        this.target = target;
        this.payload = payload;
    }

    // Sends the item's action to its own listener, or to the application when it has none.
    public final void activate() {
        if (index > 0) {
            if (target != null) {
                target.onMenuAction(index, payload);
            } else {
                GameMidlet.canvas.game.onMenuAction(index, payload);
            }
        }
    }

    public final void paint(Painter g) {
        if (icon != null) {
            // Anchor 3 centres the image on a point half its size in from (kind, offset), so its
            // top-left corner lands at (kind, offset).
            g.drawImage(icon,
                    kind + Painter.getImageWidth(icon) / 2,
                    offset + Painter.getImageHeight(icon) / 2, 3);
        } else {
            if (label != "") {
                if (!busy) {
                    g.drawImage(Game.buttonImage, kind, offset, 0);
                } else {
                    g.drawImage(Game.buttonPressedImage, kind, offset, 0);
                }
            }
            // The label is drawn 36 pixels right of and 6 below the button's corner, over the
            // background image.
            BitmapFont.defaultFont.drawString(g, label, kind + 36, offset + 6, 2);
        }
    }

    public final boolean isTapped() {
        boolean tmp = true;
        // Resetting busy first means a pointer that leaves the box clears the pressed look.
        busy = false;
        // hit area is padded by 3 pixels on each side
        if (Game.isPointerInRect(kind - 3, offset - 3, width + 6, height + 6)) {
            if (Game.pointerPressed) {
                busy = true;
            }
            if (Game.pointerReleased && Game.pointerPressed) {
                return tmp;
            }
        }
        tmp = false;
        return tmp;
    }

    public final void update() {
        if (kind > 0 && offset > 0 && isTapped()) {
            activate();
            // Clearing the shared press flag stops this tap from firing again here or on any item
            // polled after it.
            Game.pointerPressed = false;
            busy = false;
        }
    }
}
