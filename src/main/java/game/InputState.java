/*
 * Base for input states that own up to three soft-key buttons (fire, left, right) and share key
 * and tap state through static fields on Game and Screen. keyPressed turns device key codes into
 * flags in Game.keys and Game.keyDown. update then checks each button's key slot or a tap on it,
 * consumes the press, resets the shared press state and activates the button. paint draws those
 * same buttons on a soft-key bar over the whole screen.
 */
package game;

import app.MenuItem;
import app.io3.Painter;

public abstract class InputState {
    /** The popup whose middle button answers the centre zone of any screen. */
    public static InputState active;

    public MenuItem fireButton;
    public MenuItem leftSoftButton;
    public MenuItem rightSoftButton;

    /**
     * Buttons are checked in a fixed order (fire, left, right), so more than one can activate in
     * the same frame. Each branch clears its key slot and the shared press flags before activate
     * runs, so the handler starts with that press already consumed.
     */
    public void update() {
        if (fireButton
                != null
                && (Game.keys[5]
                || Screen.isButtonTapped(fireButton))) {
            Game.keys[5] = false;
            Game.anyKeyPressed = false;
            Screen.pressedButton = -1;
            Game.keyRepeating = false;
            if (fireButton
                    != null) {
                fireButton.activate();
            }
            // Reset again after activate, so any pressedButton value the handler leaves does not
            // carry into the next frame.
            Screen.pressedButton = -1;
        }
        if (leftSoftButton
                != null
                && (Game.keys[12]
                || Screen.isButtonTapped(leftSoftButton))) {
            Game.keys[12] = false;
            Game.anyKeyPressed = false;
            Screen.pressedButton = -1;
            Game.keyRepeating = false;
            if (leftSoftButton
                    != null) {
                leftSoftButton.activate();
            }
            Screen.pressedButton = -1;
        }
        if (rightSoftButton
                != null
                && (Game.keys[13]
                || Screen.isButtonTapped(rightSoftButton))) {
            Game.keys[13] = false;
            Game.anyKeyPressed = false;
            Game.keyRepeating = false;
            Screen.pressedButton = -1;
            if (rightSoftButton
                    != null) {
                rightSoftButton.activate();
            }
            Screen.pressedButton = -1;
        }
        // This runs every frame, after the buttons: the presses they did not consume are dropped.
        Game.clearKeys();
    }

    // Maps device key codes to key slots: 8 down, 2 up, 13 right soft key, 12 left soft key, 5 fire
    public void keyPressed(int i) {
        // Unlisted codes fall to default and set nothing; for example -7 or -22 sets slot 13,
        // which update then treats as the right soft button.
        switch (i) {
            case -39:
            case -2:
                Game.keyDown[8] = true;
                Game.keys[8] = true;
                break;
            case -38:
            case -1:
                Game.keyDown[2] = true;
                Game.keys[2] = true;
                break;
            case -22:
            case -7:
                Game.keyDown[13] = true;
                Game.keys[13] = true;
                break;
            case -21:
            case -6:
                Game.keyDown[12] = true;
                Game.keys[12] = true;
                break;
            case -5:
            case 10:
                Game.keyDown[5] = true;
                Game.keys[5] = true;
                break;
            default:
                break;
        }
    }

    public void paint(Painter painter) {
        // Reset translation and clip to the whole screen before drawing the overlay
        painter.translate(-painter.getTranslateX(),
                -painter.getTranslateY());
        painter.setClip(0,
                0,
                Game.screenWidth,
                Game.screenHeight);
        // The background goes first so the buttons draw on top; they are passed in screen order
        // left, middle, right.
        SoftKeyBar.drawBackground(painter);
        SoftKeyBar.drawButtons(painter,
                leftSoftButton,
                fireButton,
                rightSoftButton);
    }
}
