package d;

public final class Core {
    /**
     * Set together by open and cleared by reset or clears; reset leaves sourceText as an empty
     * string, while clears sets it to null.
     */
    static String sourceText;
    static int position;
    public static boolean ready;
    public static boolean busy;
    static String extraName;
    private boolean flagA = false;
    private int state;
    public int width;
    public int height;
    public int left;
    private int angleA;
    private int countA;
    private int touchY;
    /**
     * Radius of the on-screen stick, so the square used to test the pointer and the knob is 56 by
     * 56 around the centre (height, left).
     */
    private int defaultSize = 28;
    /**
     * bias and state keep the last clamped knob position that fell inside that square; it is
     * restored when a new clamp lands outside it or the distance is zero.
     */
    private int bias;
    private int gapA;
    private int gapB;
    private int gapC;
    private int gapD;
    public int total;

    // Returns false if either of the last two pointer steps moved more than 2 on both axes.
    private static boolean verify() {
        boolean result = true;
        // In mode 3 the check is skipped and the result stays true. Otherwise it compares
        // history[2] with [1], then [1] with [0]; any exception stops the loop and also keeps
        // true.
        if (Engine.getInstance().mode != 3) {
            for(int i = 2; i > 0; --i) {
                try {
                    if (MathUtil.abs(MainView.history[i].x - MainView.history[i - 1].x) > 2) {
                        int deltaY = MathUtil.abs(MainView.history[i].y - MainView.history[i - 1].y);
                        if (deltaY > 2) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * The same as openAll but with caller text; ready is set even when a null text makes open do
     * nothing.
     */
    public static void openDefault(String text) {
        open(text, (String)null, 5000);
        ready = true;
    }

    public static void open(String text, String extra, int pos) {
        // A null text leaves every field untouched, busy included.
        if (text != null) {
            busy = true;
            sourceText = text;
            extraName = extra;
            position = pos;
        }
    }

    public static void openAll() {
        open(Resources.defaultSource, (String)null, 5000);
        ready = true;
    }

    /**
     * Clears the five direction keys that step can set, so that only one is held at a time;
     * keysPressed is not cleared here.
     */
    private static void resetFlags() {
        MainView.keysDown[1] = false;
        MainView.keysDown[2] = false;
        MainView.keysDown[3] = false;
        MainView.keysDown[4] = false;
        MainView.keysDown[6] = false;
    }

    public static void reset() {
        sourceText = "";
        extraName = null;
        ready = false;
        position = 0;
        busy = false;
    }

    // On-screen stick: the knob follows the pointer within defaultSize of the press point,
    // and the pointer's angle around that point selects a direction key.
    public final void step() {
        if (MainView.pointerDown && !MainView.inputLocked) {
            gapC = MainView.pressX;
            touchY = MainView.pressY;
            // Only presses in the lower left count: on an 800 by 480 screen, pressX must be at
            // most 300 and pressY at least 240.
            if (gapC <= (MainView.screenWidth >> 1) - 100 && touchY >= MainView.screenHeight >> 1) {
                // The centre and knob are fixed at the press point on the first frame only; flagA
                // holds them there until the pointer is released.
                if (!flagA) {
                    int startX = gapC;
                    total = startX;
                    height = startX;
                    int startY = touchY;
                    width = startY;
                    left = startY;
                }
                flagA = true;
                gapA = MainView.pointerX - height;
                angleA = MainView.pointerY - left;
                // gapD is the squared distance. For dx 30 and dy 40 it is 2500, and if gapB is 50
                // the clamped knob offset becomes 30*28/50 = 16 and 40*28/50 = 22.
                gapD = gapA * gapA + angleA * angleA;
                gapB = MathUtil.sqrt(gapD);
                // Dead zone: if neither axis moves more than 4, no key changes and the knob stays
                // where it is.
                if (Math.abs(gapA) > 4 || Math.abs(angleA) > 4) {
                    countA = MathUtil.angle(gapA, angleA);
                    // While the pointer is inside the square, the knob follows it exactly.
                    if (!MainView.touchInRect(height - defaultSize, left - defaultSize, defaultSize << 1, defaultSize << 1)) {
                        if (gapB != 0) {
                            // Clamp the knob to the stick's radius
                            width = angleA * defaultSize / gapB;
                            total = gapA * defaultSize / gapB;
                            total += height;
                            width += left;
                            if (!MathUtil.contains(height - defaultSize, left - defaultSize, defaultSize << 1, defaultSize << 1, total, width)) {
                                total = bias;
                                width = state;
                            } else {
                                bias = total;
                                state = width;
                            }
                        } else {
                            total = bias;
                            width = state;
                        }
                    } else {
                        total = MainView.pointerX;
                        width = MainView.pointerY;
                    }
                    // Keys are cleared before a new direction is chosen. A jittery move rejected
                    // by verify leaves no key held.
                    resetFlags();
                    if (!verify()) {
                        resetFlags();
                    } else if (countA <= 360 && countA > 340 || countA > 0 && countA <= 90) {
                        Input.idleTicks = 0;
                        MainView.keysDown[6] = true;
                        MainView.keysPressed[6] = true;
                    } else if (countA > 290 && countA <= 340) {
                        Input.idleTicks = 0;
                        MainView.keysDown[3] = true;
                        MainView.keysPressed[3] = true;
                    } else if (countA > 250 && countA <= 290) {
                        Input.idleTicks = 0;
                        MainView.keysDown[2] = true;
                        MainView.keysPressed[2] = true;
                    } else if (countA > 200 && countA <= 250) {
                        Input.idleTicks = 0;
                        MainView.keysDown[1] = true;
                        MainView.keysPressed[1] = true;
                    } else if (countA > 90 && countA <= 200) {
                        Input.idleTicks = 0;
                        MainView.keysDown[4] = true;
                        MainView.keysPressed[4] = true;
                    }
                }
            }
        } else {
            // On release the knob and centre go back to the rest point (50, screenHeight-50).
            // Clearing flagA makes the next press re-centre the stick.
            total = 50;
            height = 50;
            int restY = MainView.screenHeight - 50;
            width = restY;
            left = restY;
            flagA = false;
            resetFlags();
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        sourceText = null;
        position = 0;
        ready = false;
        busy = false;
        extraName = null;
    }

    static {
        Static.regClass(76);
        cinitclone();
    }
}
