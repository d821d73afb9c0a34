/*
 * Holds two separate kinds of state: a static on-screen message with its detail text, duration and
 * request/active flags, and a per-instance virtual joystick. The message methods only write these
 * statics; showMessage and showHint raise messageRequested, setMessage does not, and resetMessage
 * and clears put everything back. Each call to update reads the pointer, press point, screen size
 * and open dialog from Game and writes direction flags into Game.keyDown and Game.keys.
 * isTrailStraight can veto a direction when the recent touch trail jitters.
 */
package game;

import app.GameMidlet;
import app.Static;
import i.MathUtil;

public final class Bootstrap {
    static String message;
    static int messageDuration;
    public static boolean messageRequested;
    public static boolean messageActive;
    static String messageDetail;
    private boolean anchored;
    private int lastKnobY;
    public int knobY;
    public int centerX;
    public int centerY;
    private int dy;
    private int angle;
    private int pressY;
    /**
     * Half the side of the square around the centre that the knob is kept inside.
     */
    private int radius = 28;
    /**
     * Last knob position that passed the square check, reused when a newly computed one fails it.
     */
    private int lastKnobX;
    private int dx;
    private int dist;
    private int pressX;
    private int distSq;
    public int knobX;

    static {
        Static.regClass(76);
        cinitclone();
    }

    public Bootstrap() {
        anchored = false;
    }

    // False when two consecutive trail points moved more than 2 on both axes.
    private static boolean isTrailStraight() {
        boolean straight = true;
        boolean result = straight;
        // In mode 3 the trail is not checked and every drag counts as straight.
        if (GameMidlet.mode != 3) {
            // Compares trail entries 2 with 1, then 1 with 0; an x change of 2 or less skips the y
            // test for that pair.
            int i = 2;
            while (true) {
                result = straight;
                if (i <= 0) {
                    return result;
                }
                checked: {
                    int deltaY;
                    try {
                        if (MathUtil.absValue(Game.touchTrail[i].x - Game.touchTrail[i - 1].x) <= 2) {
                            break checked;
                        }
                        deltaY = MathUtil.absValue(Game.touchTrail[i].y - Game.touchTrail[i - 1].y);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return straight;
                    }
                    if (deltaY > 2) {
                        return false;
                    }
                }
                i--;
            }
        }
        return result;
    }

    public static void showMessage(String text) {
        setMessage(text, null, 5000);
        messageRequested = true;
    }

    /**
     * A null text leaves every message field unchanged.
     */
    public static void setMessage(String text, String detail, int duration) {
        if (text != null) {
            messageActive = true;
            message = text;
            messageDetail = detail;
            messageDuration = duration;
        }
    }

    public static void showHint() {
        setMessage(Texts.defaultMessage, null, 5000);
        messageRequested = true;
    }

    // Lets go of the direction keys the stick holds; a press it made stays for the game screen to take.
    private static void releaseKeys() {
        Game.keyDown[1] = false;
        Game.keyDown[2] = false;
        Game.keyDown[3] = false;
        Game.keyDown[4] = false;
        Game.keyDown[6] = false;
    }

    public static void resetMessage() {
        message = "";
        messageDetail = null;
        messageRequested = false;
        messageDuration = 0;
        messageActive = false;
    }

    // Virtual joystick: a press in the lower left area anchors the stick, dragging maps to direction keys.
    public final void update() {
        if (Game.pointerDown && Game.dialog == null) {
            pressX = Game.pressX;
            pressY = Game.pressY;
            if (pressX <= (Game.screenWidth >> 1) - 100 && pressY >= Game.screenHeight >> 1) {
                // The centre is fixed at the first press of a drag and kept until the pointer
                // lifts or a dialog opens.
                if (!anchored) {
                    int x = pressX;
                    knobX = x;
                    centerX = x;
                    int y = pressY;
                    knobY = y;
                    centerY = y;
                }
                anchored = true;
                dx = Game.pointerX - centerX;
                dy = Game.pointerY - centerY;
                distSq = dx * dx + dy * dy;
                dist = MathUtil.isqrt(distSq);
                // Moves within 4 on both axes are a dead zone that changes neither angle, knob nor
                // keys.
                if (Math.abs(dx) > 4 || Math.abs(dy) > 4) {
                    angle = MathUtil.atan2Deg(dx, dy);
                    // Outside the square the knob is pulled back along the drag to radius: dx 60,
                    // dy 80 gives dist 100 and offsets 60*28/100 = 16 and 80*28/100 = 22,
                    // truncated by integer division.
                    if (!Game.isPointerInRect(centerX - radius, centerY - radius, radius << 1, radius << 1)) {
                        if (dist != 0) {
                            knobY = dy * radius / dist;
                            knobX = dx * radius / dist;
                            knobX += centerX;
                            knobY += centerY;
                            if (!MathUtil.inRect(centerX - radius, centerY - radius, radius << 1, radius << 1, knobX, knobY)) {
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
                        knobX = Game.pointerX;
                        knobY = Game.pointerY;
                    }
                    // Clearing first means at most one of the stick's direction keys is held after
                    // each move.
                    releaseKeys();
                    if (!isTrailStraight()) {
                        releaseKeys();
                    } else if (angle <= 360 && angle > 340 || angle >= 0 && angle <= 90) {
                        Game.idleTime = 0;
                        Game.keyDown[6] = true;
                        Game.keys[6] = true;
                    } else if (angle > 290 && angle <= 340) {
                        Game.idleTime = 0;
                        Game.keyDown[3] = true;
                        Game.keys[3] = true;
                    } else if (angle > 250 && angle <= 290) {
                        Game.idleTime = 0;
                        Game.keyDown[2] = true;
                        Game.keys[2] = true;
                    } else if (angle > 200 && angle <= 250) {
                        Game.idleTime = 0;
                        Game.keyDown[1] = true;
                        Game.keys[1] = true;
                    } else if (angle > 90 && angle <= 200) {
                        Game.idleTime = 0;
                        Game.keyDown[4] = true;
                        Game.keys[4] = true;
                    }
                }
            }
        } else {
            // With no pointer or an open dialog the stick returns to its rest spot 50 from the
            // left and bottom edges, drops its anchor and releases its keys.
            knobX = 50;
            centerX = 50;
            int y = Game.screenHeight - 50;
            knobY = y;
            centerY = y;
            anchored = false;
            releaseKeys();
        }
    }

    public static void cinitclone() {
    }

    /**
     * Matches resetMessage except that message becomes null rather than an empty string.
     */
    public static void clears() {
        message = null;
        messageDuration = 0;
        messageRequested = false;
        messageActive = false;
        messageDetail = null;
    }

}
