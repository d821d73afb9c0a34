/*
 * Abstract base that turns device keys and pointer taps into presses of up to three soft buttons
 * and draws the screen with those buttons. keyPressed records key codes into MainCanvas
 * keysDown/keysPressed slots; a later update reads slots 5, 12 and 13, or a tap on the matching
 * button, and calls that button's press. All input state lives in statics shared with MainCanvas
 * and PointerInput.
 */
package game;

public abstract class ItemFitter {
    public SoftButton fireButton;
    public SoftButton leftButton;
    public SoftButton rightButton;

    public void update() {
        if (fireButton != null && (MainCanvas.keysPressed[5] || PointerInput.wasTapped(fireButton))) {
            // Consumes the slot and clears pending action, hold and pointer focus before press(),
            // then clears focus again afterwards so press() leaves none behind.
            MainCanvas.keysPressed[5] = false;
            MainCanvas.actionPending = false;
            PointerInput.focusIndex = -1;
            MainCanvas.holdPending = false;
            if (fireButton != null) {
                fireButton.press();
            }
            PointerInput.focusIndex = -1;
        }
        // The three checks are independent, so one update can press several buttons when several
        // slots are set.
        if (leftButton != null && (MainCanvas.keysPressed[12] || PointerInput.wasTapped(leftButton))) {
            MainCanvas.keysPressed[12] = false;
            MainCanvas.actionPending = false;
            PointerInput.focusIndex = -1;
            MainCanvas.holdPending = false;
            if (leftButton != null) {
                leftButton.press();
            }
            PointerInput.focusIndex = -1;
        }
        if (rightButton != null && (MainCanvas.keysPressed[13] || PointerInput.wasTapped(rightButton))) {
            MainCanvas.keysPressed[13] = false;
            MainCanvas.actionPending = false;
            MainCanvas.holdPending = false;
            PointerInput.focusIndex = -1;
            if (rightButton != null) {
                rightButton.press();
            }
            PointerInput.focusIndex = -1;
        }
        // Runs after the button checks so they read this frame's pressed flags first.
        MainCanvas.updateKeys();
        MainCanvas.clearPressedKeys();
    }

    // Maps device key codes to keypad slots (2 up, 8 down, 5 fire, 12 left soft key, 13 right soft key).
    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case -39:
            case -2:
                MainCanvas.keysDown[8] = true;
                MainCanvas.keysPressed[8] = true;
                break;
            case -38:
            case -1:
                MainCanvas.keysDown[2] = true;
                MainCanvas.keysPressed[2] = true;
                break;
            case -22:
            case -7:
                MainCanvas.keysDown[13] = true;
                MainCanvas.keysPressed[13] = true;
                break;
            case -21:
            case -6:
                MainCanvas.keysDown[12] = true;
                MainCanvas.keysPressed[12] = true;
                break;
            case -5:
            case 10:
                MainCanvas.keysDown[5] = true;
                MainCanvas.keysPressed[5] = true;
                break;
            default:
                break;
        }
    }

    public void paint(RenderContext g) {
        // Undoes any translation, e.g. an offset of (10,20) becomes translate(-10,-20), so drawing
        // uses screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Painter.paint(g);
        // Painted after the scene so the buttons draw over it.
        Painter.paintButtons(g, fireButton, leftButton, rightButton);
    }
}
