package game;

import app.MenuItem;
import app.io3.Painter;

/**
 * Base of the dialogs shown over the current screen (Game.dialog): up to three buttons on the
 * soft-key bar. onRelease runs each frame and fires the button whose key or zone was pressed;
 * onUpdate paints the buttons.
 */
public abstract class Popup {
    /** The popup whose middle button answers the centre zone of any screen. */
    public static Popup active;

    public MenuItem leftButton;
    public MenuItem middleButton;
    public MenuItem rightButton;

    public void onRelease() {
        if (fire(leftButton, 12) || fire(middleButton, 5)) {
            return;
        }
        fire(rightButton, 13);
    }

    private static boolean fire(MenuItem button, int key) {
        if (button == null || !(Game.keys[key] || button.isTapped())) {
            return false;
        }
        Game.keys[key] = false;
        Game.clearPointer();
        button.activate();
        return true;
    }

    public void onUpdate(Painter g) {
        SoftKeyBar.drawButtons(g, leftButton, middleButton, rightButton);
    }
}
