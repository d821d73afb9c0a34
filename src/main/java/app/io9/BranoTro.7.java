package app.io9;

public final class BranoTro {
    /**
     * Set together with displayTime, secondaryText and hasMessage by the three-argument show, and
     * only when the text is non-null.
     */
    static String message;
    static int displayTime;
    /**
     * Raised only by the one-argument show and by showDefault, not by the three-argument show.
     */
    public static boolean showRequested;
    public static boolean hasMessage;
    static String secondaryText;
    /**
     * True from the first frame a press lands in the joystick zone until the pointer is released
     * or its touch is handled elsewhere; while true, the center stays where that press began.
     */
    private boolean active;
    private int lastKnobY;
    public int knobY;
    public int centerX;
    public int centerY;
    private int deltaY;
    private int angle;
    private int pressY;
    /**
     * Half the side of the square around the center that the knob may occupy, so the square is 56
     * wide.
     */
    private int radius = 28;
    /**
     * Last knob position that fell inside the square, reused when a projected position falls
     * outside it or the distance is zero.
     */
    private int lastKnobX;
    private int deltaX;
    private int distance;
    private int pressX;
    private int distanceSquared;
    public int knobX;

    static {
        Static.regClass(76);
        cinitclone();
    }

    public BranoTro() {
        active = false;
    }

    // False when two consecutive touch history points moved more than 2 on both axes
    private static boolean isTouchStable() {
        boolean stable = true;
        boolean result = stable;
        // In game state 3 the touch always counts as stable.
        if (Game.getInstance().state
                != 3) {
            // Compares history pairs (2,1) and then (1,0); only a pair that moved more than 2 on x
            // and also more than 2 on y makes the touch unstable.
            int index = 2;
            while (true) {
                result = stable;
                if (index <= 0) {
                    return result;
                }
                check: {
                    int yDiff;
                    try {
                        if (MathUtil.abs(Input.touchHistory[index].x
                                - Input.touchHistory[index
                                - 1].x)
                                <= 2) {
                            break check;
                        }
                        yDiff = MathUtil.abs(Input.touchHistory[index].y
                                - Input.touchHistory[index
                                - 1].y);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing or too-short history entry makes the touch count as stable
                        // rather than stopping the update.
                        return stable;
                    }
                    if (yDiff > 2) {
                        return false;
                    }
                }
                index--;
            }
        }
        return result;
    }

    public static void show(String text) {
        show(text,
                null, 5000);
        // Set even when text is null, although the message fields are then left unchanged.
        showRequested = true;
    }

    public static void show(String text,
            String secondary, int duration) {
        if (text != null) {
            hasMessage = true;
            message = text;
            secondaryText = secondary;
            displayTime = duration;
        }
    }

    public static void showDefault() {
        show(GameText.defaultMessage,
                null, 5000);
        showRequested = true;
    }

    /**
     * Only the held state is cleared; keyPressed entries set during update stay as they are.
     */
    private static void releaseDirectionKeys() {
        Input.keyDown[1] = false;
        Input.keyDown[2] = false;
        Input.keyDown[3] = false;
        Input.keyDown[4] = false;
        Input.keyDown[6] = false;
    }

    /**
     * Differs from clears in that message becomes an empty string rather than null.
     */
    public static void reset() {
        message = "";
        secondaryText = null;
        showRequested = false;
        displayTime = 0;
        hasMessage = false;
    }

    // Virtual joystick: a press in the lower left area moves the knob and maps its angle to direction keys
    public final void update() {
        if (Input.pointerDown
                && !Input.touchHandled) {
            pressX = Input.downX;
            pressY = Input.downY;
            // Zone is the lower half of the screen, left of half the width minus 100; on an 800 by
            // 480 screen a press counts when x is at most 300 and y is at least 240. A press
            // outside it leaves the knob, active flag and keys unchanged.
            if (pressX
                    <= (Input.screenWidth
                    >> 1) - 100
                    && pressY
                    >= Input.screenHeight
                    >> 1) {
                if (!active) {
                    int x = pressX;
                    knobX = x;
                    centerX = x;
                    int y = pressY;
                    knobY = y;
                    centerY = y;
                }
                active = true;
                // Offset of the current pointer from the fixed center, not from the press point.
                deltaX = Input.pointerX
                        - centerX;
                deltaY = Input.pointerY
                        - centerY;
                distanceSquared = deltaX
                        * deltaX
                        + deltaY
                        * deltaY;
                distance = MathUtil.sqrt(distanceSquared);
                // Dead zone: when both offsets are 4 or less nothing is recomputed and the keys
                // from the previous frame stay held.
                if (Math.abs(deltaX)
                        > 4
                        || Math.abs(deltaY)
                        > 4) {
                    angle = MathUtil.angle(deltaX,
                            deltaY);
                    // Inside the 56-wide square the knob follows the pointer directly; outside it,
                    // the knob is projected onto the circle of the given radius.
                    if (!Input.isPointerInRect(centerX
                            - radius,
                            centerY
                            - radius,
                            radius
                            << 1,
                            radius
                            << 1)) {
                        if (distance
                                != 0) {
                            // Integer scaling to the radius; for deltaX 60, deltaY 0 and distance
                            // 60, knobX becomes 60 × 28 / 60 = 28 and knobY 0 before the center is
                            // added.
                            knobY = deltaY
                                    * radius
                                    / distance;
                            knobX = deltaX
                                    * radius
                                    / distance;
                            knobX += centerX;
                            knobY += centerY;
                            // Rounding can still leave the projected point outside the square, in
                            // which case the last valid position is kept.
                            if (!MathUtil.pointInRect(centerX
                                    - radius,
                                    centerY
                                    - radius,
                                    radius
                                    << 1,
                                    radius
                                    << 1,
                                    knobX,
                                    knobY)) {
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
                        knobX = Input.pointerX;
                        knobY = Input.pointerY;
                    }
                    // Clears the previous direction first so at most one direction key is held
                    // after this frame.
                    releaseDirectionKeys();
                    if (!isTouchStable()) {
                        releaseDirectionKeys();
                    } else if (angle
                            <= 360
                            && angle
                            > 340
                            || angle
                            > 0
                            && angle
                            <= 90) {
                        // Sectors: above 340 up to 360 or above 0 up to 90 gives key 6, above 290
                        // up to 340 key 3, above 250 up to 290 key 2, above 200 up to 250 key 1,
                        // and above 90 up to 200 key 4; an angle of exactly 0 sets none. Each
                        // match also zeroes the idle counter.
                        Controls.idleCounter = 0;
                        Input.keyDown[6] = true;
                        Input.keyPressed[6] = true;
                    } else if (angle
                            > 290
                            && angle
                            <= 340) {
                        Controls.idleCounter = 0;
                        Input.keyDown[3] = true;
                        Input.keyPressed[3] = true;
                    } else if (angle
                            > 250
                            && angle
                            <= 290) {
                        Controls.idleCounter = 0;
                        Input.keyDown[2] = true;
                        Input.keyPressed[2] = true;
                    } else if (angle
                            > 200
                            && angle
                            <= 250) {
                        Controls.idleCounter = 0;
                        Input.keyDown[1] = true;
                        Input.keyPressed[1] = true;
                    } else if (angle
                            > 90
                            && angle
                            <= 200) {
                        Controls.idleCounter = 0;
                        Input.keyDown[4] = true;
                        Input.keyPressed[4] = true;
                    }
                }
            }
        } else {
            // With no press, or a press already consumed, the knob is parked at 50 from the left
            // and bottom edges, for example (50, 430) on a 480-high screen, and all direction keys
            // are released.
            knobX = 50;
            centerX = 50;
            int baseY = Input.screenHeight
                    - 50;
            knobY = baseY;
            centerY = baseY;
            active = false;
            releaseDirectionKeys();
        }
    }

    public static void cinitclone() {}

    /**
     * Unlike reset, leaves message null.
     */
    public static void clears() {
        message = null;
        displayTime = 0;
        showRequested = false;
        hasMessage = false;
        secondaryText = null;
    }
}
