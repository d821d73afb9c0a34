package game;

/**
 * Any of the three buttons may be null; update then skips it and leaves its key slot untouched.
 */
public abstract class InputState {
    public Button fireButton;
    public Button leftSoftButton;
    public Button rightSoftButton;

    public void update() {
        if (fireButton
                != null
                && (Engine.keyPressed[5]
                || PointerInput.isPressed(fireButton))) {
            // The press is consumed before activate runs, so the same press cannot trigger the
            // button twice or reach the key update below.
            Engine.keyPressed[5] = false;
            Engine.anyKeyPressed = false;
            PointerInput.pressedIndex = -1;
            Engine.keyRepeating = false;
            if (fireButton
                    != null) {
                fireButton.activate();
            }
            // The pointer index is cleared again after activate, so no pointer press is left when
            // the next button is checked.
            PointerInput.pressedIndex = -1;
        }
        if (leftSoftButton
                != null
                && (Engine.keyPressed[12]
                || PointerInput.isPressed(leftSoftButton))) {
            Engine.keyPressed[12] = false;
            Engine.anyKeyPressed = false;
            PointerInput.pressedIndex = -1;
            Engine.keyRepeating = false;
            if (leftSoftButton
                    != null) {
                leftSoftButton.activate();
            }
            PointerInput.pressedIndex = -1;
        }
        if (rightSoftButton
                != null
                && (Engine.keyPressed[13]
                || PointerInput.isPressed(rightSoftButton))) {
            Engine.keyPressed[13] = false;
            Engine.anyKeyPressed = false;
            Engine.keyRepeating = false;
            PointerInput.pressedIndex = -1;
            if (rightSoftButton
                    != null) {
                rightSoftButton.activate();
            }
            PointerInput.pressedIndex = -1;
        }
        // This runs every frame, after the buttons, so it only sees presses the buttons did not
        // consume.
        Engine.updateKeys();
        Engine.clearKeys();
    }

    // Maps device key codes to key slots: 8 down, 2 up, 13 right soft key, 12 left soft key, 5 fire
    public void keyPressed(int i) {
        switch (i) {
            case -39:
            case -2:
                Engine.keyDown[8] = true;
                Engine.keyPressed[8] = true;
                break;
            case -38:
            case -1:
                Engine.keyDown[2] = true;
                Engine.keyPressed[2] = true;
                break;
            case -22:
            case -7:
                Engine.keyDown[13] = true;
                Engine.keyPressed[13] = true;
                break;
            case -21:
            case -6:
                Engine.keyDown[12] = true;
                Engine.keyPressed[12] = true;
                break;
            case -5:
            case 10:
                Engine.keyDown[5] = true;
                Engine.keyPressed[5] = true;
                break;
            // Other codes leave the key state unchanged.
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
                Engine.screenWidth,
                Engine.screenHeight);
        Hud.draw(painter);
        Hud.drawButtons(painter,
                fireButton,
                leftSoftButton,
                rightSoftButton);
    }
}
