/*
 * Two independent pieces of state live here: a static message slot (text, detail, duration and two
 * flags) filled by showMessage and wiped by resetMessage or clears, and a per-instance on-screen
 * joystick. Each call to update reads Screen's pointer state, anchors a drag origin, positions the
 * knob inside a square around it and turns the drag angle into one of the
 * Screen.keyDown/keyPressed entries 1, 2, 3, 4 or 6. releaseKeys clears those five entries before
 * a direction is chosen, so update leaves at most one of them set. Direction keys are only set
 * while isTouchSteady reports the recent touch samples as steady.
 */
package app;

public final class PacketWriter {
    static String message;
    static int messageDuration;
    public static boolean messageQueued;
    public static boolean messageActive;
    static String messageDetail;
    private boolean dragging;
    private int lastKnobY;
    public int knobY;
    public int originX;
    public int originY;
    private int deltaY;
    private int angle;
    private int pressY;
    /**
     * Half the side of the square box around the origin, so the box is 56 units wide.
     */
    private int radius = 28;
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

    public PacketWriter() {
        dragging = false;
    }

    // Consecutive touch samples must stay within two units of each other on at least one axis.
    private static boolean isTouchSteady() {
        boolean steady = true;
        boolean result = steady;
        // In mode 3 the sample check is skipped and the touch counts as steady; otherwise pairs
        // (2,1) and (1,0) of the history are compared.
        if (Game.getInstance().mode != 3) {
            int i = 2;
            while (true) {
                result = steady;
                if (i <= 0) {
                    return result;
                }
                l1: {
                    int deltaYAbs;
                    try {
                        if (MathUtil.abs(Screen.touchHistory[i].x - Screen.touchHistory[i - 1].x) <= 2) {
                            break l1;
                        }
                        deltaYAbs = MathUtil.abs(Screen.touchHistory[i].y - Screen.touchHistory[i - 1].y);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return steady;
                    }
                    if (deltaYAbs > 2) {
                        return false;
                    }
                }
                i--;
            }
        }
        return result;
    }

    public static void showMessage(String text) {
        showMessage(text, null, 5000);
        // The queued flag is set even when text is null and the message was left unchanged.
        messageQueued = true;
    }

    public static void showMessage(String text, String detail, int duration) {
        // A null text keeps the previous message, detail, duration and active flag.
        if (text != null) {
            messageActive = true;
            message = text;
            messageDetail = detail;
            messageDuration = duration;
        }
    }

    public static void showDefaultMessage() {
        showMessage(Messages.defaultMessage, null, 5000);
        messageQueued = true;
    }

    private static void releaseKeys() {
        Screen.keyDown[1] = false;
        Screen.keyDown[2] = false;
        Screen.keyDown[3] = false;
        Screen.keyDown[4] = false;
        Screen.keyDown[6] = false;
    }

    public static void resetMessage() {
        // Unlike clears, this leaves an empty string rather than null in the message.
        message = "";
        messageDetail = null;
        messageQueued = false;
        messageDuration = 0;
        messageActive = false;
    }

    public final void update() {
        // A press outside the joystick area leaves every field unchanged, including dragging.
        if (Screen.pointerDown && !Screen.paused) {
            pressX = Screen.pressX;
            pressY = Screen.pressY;
            // Only presses in the lower-left part of the screen drive the joystick.
            if (pressX <= (Screen.screenWidth >> 1) - 100 && pressY >= Screen.screenHeight >> 1) {
                // Only the first frame of a drag anchors the origin and knob at the press point;
                // later frames measure from that fixed origin.
                if (!dragging) {
                    int startX = pressX;
                    knobX = startX;
                    originX = startX;
                    int startY = pressY;
                    knobY = startY;
                    originY = startY;
                }
                dragging = true;
                deltaX = Screen.pointerX - originX;
                deltaY = Screen.pointerY - originY;
                distanceSquared = deltaX * deltaX + deltaY * deltaY;
                distance = MathUtil.sqrt(distanceSquared);
                // Movement of 4 units or less on both axes is a dead zone: knob and keys keep
                // their previous values.
                if (Math.abs(deltaX) > 4 || Math.abs(deltaY) > 4) {
                    angle = MathUtil.angle(deltaX, deltaY);
                    // When the pointer leaves the box, the knob is scaled back onto the radius;
                    // for a delta of (60, 80) the distance is 100 and integer division gives an
                    // offset of (16, 22).
                    if (!Screen.pointerInRect(originX - radius, originY - radius, radius << 1, radius << 1)) {
                        if (distance != 0) {
                            // Clamp the knob to the joystick radius along the drag direction.
                            knobY = deltaY * radius / distance;
                            knobX = deltaX * radius / distance;
                            knobX += originX;
                            knobY += originY;
                            // A scaled knob that still falls outside the box is replaced by the
                            // last accepted position.
                            if (!MathUtil.rectContains(originX - radius, originY - radius, radius << 1, radius << 1,
                                    knobX, knobY)) {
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
                        // Inside the box the knob follows the pointer exactly, and the last
                        // accepted position is not updated.
                        knobX = Screen.pointerX;
                        knobY = Screen.pointerY;
                    }
                    // Clearing first ensures only the newly chosen direction remains pressed.
                    releaseKeys();
                    // Map the drag angle to a direction key.
                    if (!isTouchSteady()) {
                        releaseKeys();
                    } else if (angle <= 360 && angle > 340 || angle > 0 && angle <= 90) {
                        // Any chosen direction resets the player's idle counter.
                        Player.idleTicks = 0;
                        Screen.keyDown[6] = true;
                        Screen.keyPressed[6] = true;
                    } else if (angle > 290 && angle <= 340) {
                        Player.idleTicks = 0;
                        Screen.keyDown[3] = true;
                        Screen.keyPressed[3] = true;
                    } else if (angle > 250 && angle <= 290) {
                        Player.idleTicks = 0;
                        Screen.keyDown[2] = true;
                        Screen.keyPressed[2] = true;
                    } else if (angle > 200 && angle <= 250) {
                        Player.idleTicks = 0;
                        Screen.keyDown[1] = true;
                        Screen.keyPressed[1] = true;
                    } else if (angle > 90 && angle <= 200) {
                        Player.idleTicks = 0;
                        Screen.keyDown[4] = true;
                        Screen.keyPressed[4] = true;
                    }
                }
            }
        } else {
            // With no pointer or while paused, the joystick rests 50 units from the left and
            // bottom edges, the drag ends and all direction keys are released.
            knobX = 50;
            originX = 50;
            int bottomY = Screen.screenHeight - 50;
            knobY = bottomY;
            originY = bottomY;
            dragging = false;
            releaseKeys();
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        message = null;
        messageDuration = 0;
        messageQueued = false;
        messageActive = false;
        messageDetail = null;
    }
}
