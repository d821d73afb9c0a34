/*
 * Screen is the base for game screens: it holds the left, center and right soft-key items and the
 * shared static layout values for the soft-key bar. processSoftKeys turns key slots or pointer
 * taps into item activations, using isButtonTapped for the tap test. paint resets the drawing
 * origin and clip, then draws the bar with whichever item set currently owns it. show makes this
 * screen current after clearing input and calling onHide on the one it replaces.
 */
package game;

import app.GameMidlet;
import app.MenuItem;
import app.Static;
import app.io3.ImageButtons;
import app.io3.Painter;

public class Screen {
    /**
     * Bar area under the pointer: 0 left, 1 center, 2 right, and -1 once a press has been handled.
     */
    public static int pressedButton;
    /**
     * Starts at 22 and is replaced by initBarHeight.
     */
    public static int barHeight;
    public static int itemHeight;
    public static int buttonWidth;
    public MenuItem centerButton;
    /** The map's images (its icons) are not drawn. */
    public static boolean hidden;
    public MenuItem rightButton;
    public MenuItem leftButton;

    static {
        // Registers the class under id 16 before the static defaults are set.
        Static.regClass(16);
        cinitclone();
    }

    public static void cinitclone() {
        // For example, a 12-pixel font gives a 20-pixel item height.
        itemHeight = BitmapFont.defaultFont.height
                + 8;
        // buttonWidth grows with Painter.unitScale, e.g. 140 at scale 2.
        buttonWidth = Painter.unitScale
                * 70;
        barHeight = 22;
        pressedButton = -1;
    }

    /**
     * Must run after Game.largeScreen is known; it overrides the 22 set in cinitclone.
     */
    public static void initBarHeight() {
        if (Game.largeScreen) {
            barHeight = 26;
        } else {
            barHeight = 24;
        }
    }

    // Tests a tap on the soft key areas; records which area is under the pointer in pressedButton.
    public static boolean isButtonTapped(MenuItem button) {
        // Returns true only after both pointerPressed and pointerReleased are set, so a tap counts
        // once the pointer is lifted. Each hit area is buttonWidth wide and starts 5 pixels above
        // the bar with height barHeight plus 10. For example, at 240 by 320 with buttonWidth 140
        // and barHeight 24, the center area starts at x 50, since the subtraction binds before the
        // shift, and at y 291.
        boolean notTapped = false;
        boolean result;
        if (button == null) {
            result = notTapped;
        } else if (button.width
                != 0
                && button.height
                != 0) {
            // An item with its own non-zero size does its own hit test, and the bar areas are
            // skipped.
            result = button.isTapped();
        } else if (Game.dialog
                != null) {
            // While a dialog is open, pressedButton is set whenever its item exists and the
            // pointer is over its area, even if a different button is asked about. Overlapping
            // areas are checked center, left, right, so the last match wins.
            if (Game.dialog.fireButton
                    != null
                    && Game.isPointerInRect(Game.screenWidth
                    - buttonWidth
                    >> 1,
                    Game.screenHeight
                    - barHeight
                    - 5,
                    buttonWidth,
                    barHeight
                    + 10)) {
                pressedButton = 1;
                if (button == Game.dialog.fireButton
                        && Game.pointerPressed
                        && Game.pointerReleased) {
                    return true;
                }
            }
            if (Game.dialog.leftSoftButton
                    != null
                    && Game.isPointerInRect(0,
                    Game.screenHeight
                    - barHeight
                    - 5,
                    buttonWidth,
                    barHeight
                    + 10)) {
                pressedButton = 0;
                if (button == Game.dialog.leftSoftButton
                        && Game.pointerPressed
                        && Game.pointerReleased) {
                    return true;
                }
            }
            result = notTapped;
            if (Game.dialog.rightSoftButton
                    != null) {
                result = notTapped;
                if (Game.isPointerInRect(Game.screenWidth
                        - buttonWidth,
                        Game.screenHeight
                        - barHeight
                        - 5,
                        buttonWidth,
                        barHeight
                        + 10)) {
                    pressedButton = 2;
                    // The right area also accepts the ImageButtons ok item, not only the dialog's
                    // right soft key.
                    if (button != Game.dialog.rightSoftButton) {
                        result = notTapped;
                        if (button != ImageButtons.getInstance().okButton) {
                            return result;
                        }
                    }
                    result = notTapped;
                    if (Game.pointerPressed) {
                        result = notTapped;
                        if (Game.pointerReleased) {
                            result = true;
                        }
                    }
                }
            }
        } else {
            // Without a dialog, pressedButton is set only when the queried button matches the
            // area.
            if (button == Game.currentScreen.leftButton
                    && Game.isPointerInRect(0,
                    Game.screenHeight
                    - barHeight
                    - 5,
                    buttonWidth,
                    barHeight
                    + 10)) {
                pressedButton = 0;
                if (Game.pointerPressed
                        && Game.pointerReleased) {
                    return true;
                }
            }
            if (button == Game.currentScreen.rightButton
                    && Game.isPointerInRect(Game.screenWidth
                    - buttonWidth,
                    Game.screenHeight
                    - barHeight
                    - 5,
                    buttonWidth,
                    barHeight
                    + 10)) {
                pressedButton = 2;
                if (Game.pointerPressed
                        && Game.pointerReleased) {
                    return true;
                }
            }
            // The center area is tested for the center item, or for any button while an InputState
            // is active.
            if (button != Game.currentScreen.centerButton) {
                result = notTapped;
                if (InputState.active
                        == null) {
                    return result;
                }
            }
            result = notTapped;
            if (Game.isPointerInRect(Game.screenWidth
                    - buttonWidth
                    >> 1,
                    Game.screenHeight
                    - barHeight
                    - 5,
                    buttonWidth,
                    barHeight
                    + 10)) {
                pressedButton = 1;
                result = notTapped;
                if (Game.pointerPressed) {
                    result = notTapped;
                    if (Game.pointerReleased) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    // Key slots 5, 12 and 13 drive the center, left and right soft keys.
    public void processSoftKeys() {
        // Clearing the key slot, pressedButton and pointerReleased stops the same press from
        // firing again on the next frame. The tap test checks the current screen's items, but the
        // activated items are this instance's fields.
        if (Game.keys[5]
                || isButtonTapped(Game.currentScreen.centerButton)) {
            Game.keys[5] = false;
            pressedButton = -1;
            Game.pointerReleased = false;
            if (centerButton
                    != null) {
                centerButton.activate();
            }
        }
        if (Game.keys[12]
                || isButtonTapped(Game.currentScreen.leftButton)) {
            Game.keys[12] = false;
            pressedButton = -1;
            Game.pointerReleased = false;
            // When ImageButtons has focus, its menu entry replaces the left soft key.
            if (ImageButtons.getInstance().focused) {
                if (ImageButtons.getInstance().menuEntry
                        != null) {
                    ImageButtons.getInstance().menuEntry
                            .activate();
                }
            } else if (leftButton
                    != null) {
                leftButton.activate();
            }
        }
        if (Game.keys[13]
                || isButtonTapped(Game.currentScreen.rightButton)) {
            Game.keys[13] = false;
            pressedButton = -1;
            Game.pointerReleased = false;
            // When ImageButtons has focus, its ok item replaces the right soft key.
            if (ImageButtons.getInstance().focused) {
                if (ImageButtons.getInstance().okButton
                        != null) {
                    ImageButtons.getInstance().okButton
                            .activate();
                }
            } else if (rightButton
                    != null) {
                rightButton.activate();
            }
        }
    }

    public void handleKey(int key) {}

    public void paint(Painter g) {
        // Translating by the negative offset moves the origin back to the screen corner before the
        // bar is drawn.
        g.translate(-g.getTranslateX(),
                -g.getTranslateY());
        g.setClip(0,
                0,
                Game.screenWidth,
                Game.screenHeight
                + 1);
        SoftKeyBar.drawBackground(g);
        // Only one item set is drawn, in this order: an active InputState shows just its fire
        // item, then focused ImageButtons, then this screen's own items, unless a dialog is open
        // or soft keys are hidden.
        if (InputState.active
                != null) {
            SoftKeyBar.drawButtons(g,
                    null,
                    InputState.active.fireButton,
                    null);
        } else if (ImageButtons.getInstance().focused) {
            SoftKeyBar.drawButtons(g,
                    ImageButtons.getInstance().menuEntry,
                    ImageButtons.getInstance().activeEntry,
                    ImageButtons.getInstance().okButton);
        } else if (Game.dialog
                == null
                && !Game.hideSoftKeys) {
            SoftKeyBar.drawButtons(g,
                    leftButton,
                    centerButton,
                    rightButton);
        }
    }

    public void show() {
        // Clearing input first keeps a press made on the old screen from acting on this one.
        Game.clearPointer();
        Game.clearKeys();
        if (Game.currentScreen
                != null) {
            Game.currentScreen.onHide();
        }
        Game.currentScreen = this;
        // Each screen switch puts the canvas in full-screen mode.
        GameMidlet.canvas.setFullScreenMode(true);
    }

    public void onHide() {}

    public void onShow() {}

    /**
     * Zeroes the static layout values; call cinitclone to restore the defaults.
     */
    public static void clears() {
        pressedButton = 0;
        barHeight = 0;
        itemHeight = 0;
        buttonWidth = 0;
    }
}
