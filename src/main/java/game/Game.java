package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.AppConstants;
import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.Point;
import app.Runner;
import app.Screen;
import app.Settings;
import app.io3.Catalog;
import app.io3.ImageButtons;
import app.io3.Painter;
import i.MathUtil;
import net.Connection;

/**
 * The canvas's handler: the canvas hands it every frame tick, paint, key and pointer event, and
 * it passes them on to the current screen. Until a screen is shown it runs the start-up splash.
 * It also holds the key and pointer state the screens read, and answers the buttons that have no
 * listener of their own.
 */
public class Game extends Screen implements MenuListener {
    /** Length of one frame of the canvas loop, in milliseconds. */
    public static long frameTime = 40;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static boolean largeScreen;
    public static boolean touchScreen;
    public static boolean hideSoftKeys;
    public static long frames;

    /** Key slots pressed since the last frame: 2 up, 4 left, 6 right, 8 down, 5 fire, 12 left and 13 right soft key. */
    public static boolean[] keys = new boolean[14];
    /** Keys held down, and the press and repeat flags the dialogs clear (InputState). */
    public static boolean[] keyDown = new boolean[14];
    public static boolean anyKeyPressed;
    public static boolean keyRepeating;
    public static int pointerX;
    public static int pointerY;
    /** A press seen and not yet consumed. */
    public static boolean pointerPressed;
    /** A release seen and not yet consumed. */
    public static boolean pointerReleased;
    /** The pointer is held down now. */
    public static boolean pointerDown;
    /** Where the pointer went down. */
    public static int pressX;
    public static int pressY;
    /** The last three pointer positions of a touch, newest last. */
    public static Point[] touchTrail = {new Point(0, 0), new Point(0, 0), new Point(0, 0)};
    /** The player's idle count: the touch joystick sets it back to 0 each time it moves the player. */
    public static int idleTime;

    public static game.Screen currentScreen;
    public static InputState dialog;
    /** A list operation is running (the server list keeps its selection meanwhile). */
    public static boolean busy;
    public static Prefs prefs = new Prefs();
    private static Image logo;

    /**
     * These load when the class loads. A missing image leaves null here.
     */
    public static Image buttonImage = loadImage("/hd/btnlBig0.png");
    public static Image buttonPressedImage = loadImage("/hd/btnlBig1.png");

    private final Runner splash = new Runner();

    /** Loads an image of the program's jar; null when there is none. */
    public static Image loadImage(String path) {
        // Any failure, a missing resource among them, gives null instead of an exception.
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }

    /** An image made from PNG bytes; null when there are none or they are no image. */
    public static Image createImage(byte[] data) {
        // Null data throws on data.length, and that is caught here too, so the result is null.
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static Image getLogo() {
        // Loaded on first use. reloadResources sets logo to null, so the next call loads it again.
        if (logo == null) {
            logo = loadImage("/hd/logo.png");
        }
        return logo;
    }

    /** Loads the images and texts again. */
    public static void reloadResources() {
        buttonImage = loadImage("/hd/btnlBig0.png");
        buttonPressedImage = loadImage("/hd/btnlBig1.png");
        logo = null;
        Texts.reload();
    }

    /** Drops the input and the login state of the last session. */
    public static void reset() {
        clearKeys();
        clearPointer();
        Connection.resetStatus();
    }

    /** Forgets the saved account. */
    public static void clearCredentials() {
        Settings.put("acc", "");
        Settings.put("pass", "");
    }

    /** Clears what the last session left: its login state and its chat tabs. */
    public static void clearAll() {
        Connection.resetStatus();
        Catalog.clears();
    }

    public Game() {
        touchScreen = GameMidlet.canvas.hasPointerEvents();
        // Done once, in the constructor, before the first frame tick.
        MathUtil.buildDerivedTables();
        setSize(GameMidlet.canvas.getWidth(), GameMidlet.canvas.getHeight());
    }

    private static void setSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        // Half the width, rounded down: 240 gives 120, 241 gives 120.
        centerX = width / 2;
        // A width of 320 or more counts as large, so 240 does not.
        largeScreen = width >= 320;
        game.Screen.initBarHeight();
    }

    public static boolean isPointerInRect(int x, int y, int width, int height) {
        // Both edges are inclusive: x 10 with width 20 takes pointerX 10 to 30, which is 21
        // pixels.
        return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }

    public static void clearKeys() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

    public static void clearPointer() {
        pointerPressed = false;
        pointerReleased = false;
    }

    public void onShow() {
        // Counts every tick, the splash ones included.
        frames++;
        if (currentScreen == null) {
            splash.run();
        } else {
            // Input goes to one place only: the dialog first, then the open menu buttons, else the
            // screen's soft keys. The screen's onShow runs on every tick regardless.
            if (dialog != null) {
                dialog.update();
            } else if (ImageButtons.getInstance().focused) {
                ImageButtons.getInstance().update();
            } else {
                currentScreen.processSoftKeys();
            }
            currentScreen.onShow();
            // A release lasts one tick. It is cleared after the screen has seen it, and the press
            // flag is cleared with it.
            if (pointerReleased) {
                clearPointer();
            }
        }
        GameMidlet.canvas.repaint();
    }

    public void paint(Graphics g) {
        // The size is checked at every paint, so a changed canvas size updates the layout before
        // drawing.
        if (GameMidlet.canvas.getWidth() != screenWidth || GameMidlet.canvas.getHeight() != screenHeight) {
            setSize(GameMidlet.canvas.getWidth(), GameMidlet.canvas.getHeight());
        }
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (currentScreen == null) {
            Image image = getLogo();
            if (image != null) {
                g.drawImage(image, centerX, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else {
            Painter painter = new Painter(g);
            currentScreen.paint(painter);
            // Drawn in order screen, menu, dialog, so the dialog ends up on top.
            if (ImageButtons.getInstance().focused) {
                ImageButtons.getInstance().paint(painter);
            }
            if (dialog != null) {
                dialog.paint(painter);
            }
        }
    }

    /** Shows a message box with its buttons over the current screen. */
    public static void showDialog(String text, MenuItem left, MenuItem right) {
        AppConstants box = new AppConstants();
        // A left and a right button, with no centre button.
        box.configure(text, left, null, right);
        dialog = box;
    }

    /** Shows a message box whose one button sends id to this handler. */
    public static void showMessage(String text, int id) {
        showDialog(text, null, null);
        // The OK button reports to the canvas's Game handler, so id arrives in onMenuAction. The
        // box is then configured again with it as the centre button.
        dialog.fireButton = new MenuItem(Texts.okLabelItem, GameMidlet.canvas.game, id, null);
        ((AppConstants) dialog).configure(text, null, dialog.fireButton, null);
    }

    public static void setBackdrop(int style) {
        Backdrop.style = style;
    }

    public static void paintBackdrop(Painter g) {
        Backdrop.paint(g);
    }

    public static void closePopup() {
        dialog = null;
    }

    public void keyPressed(int key) {
        int slot = -1;
        // Digits 0 to 9 go to slots 0 to 9. Codes -1 to -7 go to the direction, fire and soft key
        // slots. Any other key sets no slot but still reaches the screen.
        if (key >= '0' && key <= '9') {
            slot = key - '0';
        } else {
            switch (key) {
                case -1: slot = 2; break;
                case -2: slot = 8; break;
                case -3: slot = 4; break;
                case -4: slot = 6; break;
                case -5: slot = 5; break;
                case -6: slot = 12; break;
                case -7: slot = 13; break;
                default: break;
            }
        }
        if (slot >= 0) {
            // The slot stays set until a reader clears it or clearKeys runs.
            keys[slot] = true;
        }
        if (currentScreen != null) {
            currentScreen.handleKey(key);
        }
    }

    /**
     * Nothing happens on release, because key slots are cleared by the code that reads them.
     */
    public void keyReleased(int key) {
    }

    public void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        pressX = x;
        pressY = y;
        // A press fills the whole trail with its own point, so all three entries start out equal.
        for (int i = 0; i < touchTrail.length; i++) {
            touchTrail[i] = new Point(x, y);
        }
        pointerDown = true;
        pointerPressed = true;
        pointerReleased = false;
    }

    public void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        // The oldest point drops out: A, B, C dragged to D gives B, C, D.
        for (int i = 0; i < touchTrail.length - 1; i++) {
            touchTrail[i] = touchTrail[i + 1];
        }
        touchTrail[touchTrail.length - 1] = new Point(x, y);
    }

    public void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        // pointerPressed is left as it is. The tick that sees the release clears both flags.
        pointerReleased = true;
    }

    /** Buttons with no listener of their own: 8882 closes the dialog, 8885 ends the program. */
    public void onMenuAction(int id, Object data) {
        if (id == 8882) {
            closePopup();
        } else if (id == 8885) {
            GameMidlet.midlet.notifyDestroyed();
        }
    }
}
