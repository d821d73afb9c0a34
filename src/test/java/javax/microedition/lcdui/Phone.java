package javax.microedition.lcdui;

import java.io.File;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import app.GameMidlet;
import game.Game;

/**
 * Test fixture: starts the program in the MicroEmulator runtime as its Headless launcher does
 * (file record stores under a temporary home), and presses soft keys as a user would.
 */
public final class Phone {
    /**
     * One temporary home for the whole JVM run, made once and wiped before each new start.
     */
    private static File home;

    /**
     * Options put in front of the launch arguments; empty gives the emulator's default device.
     */
    private static String[] size = {};

    /** Starts the program as on a new phone with a touch screen of this size. */
    public static void startNew(int width, int height) throws Exception {
        size = new String[] {"--resizableDevice", String.valueOf(width), String.valueOf(height)};
        try {
            startNew();
        } finally {
            // Reset in finally so that a later start() (a restart) never carries this size over,
            // even when the start failed.
            size = new String[] {};
        }
    }

    /** Starts the program as on a new phone: no record stores yet. */
    public static void startNew() throws Exception {
        if (home == null) {
            // createTempFile makes a plain file. wipe deletes it and mkdirs then makes a directory
            // under the same name.
            home = File.createTempFile("phone", "home");
            // Set once, so every start uses the same home for its file record stores.
            System.setProperty("user.home", home.getPath());
        }
        wipe(home);
        home.mkdirs();
        start();
    }

    private static void wipe(File file) {
        // listFiles returns null for a plain file or a missing path, and those are then just
        // deleted.
        File[] inside = file.listFiles();
        for (int i = 0; inside != null && i < inside.length; i++) {
            wipe(inside[i]);
        }
        file.delete();
    }

    /** Starts the program again, keeping what it stored. */
    public static void start() throws Exception {
        // Cleared so that the wait below sees the new MIDlet, not the one from the previous start.
        GameMidlet.midlet = null;
        String[] args = {"--usesystemclassloader", "--rms", "file", "app.GameMidlet"};
        String[] all = new String[size.length + args.length];
        System.arraycopy(size, 0, all, 0, size.length);
        System.arraycopy(args, 0, all, size.length, args.length);
        Headless.main(all);
        // At most 200 × 20 ms = 4 s. It returns without an error on timeout, so callers find out
        // through their own asserts.
        for (int i = 0; i < 200 && (GameMidlet.midlet == null || current() == null); i++) {
            Thread.sleep(20);
        }
    }

    public static void stop() throws Exception {
        MIDlet midlet = GameMidlet.midlet;
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        // lets the canvas loop see that it was stopped before a new one starts
        Thread.sleep(200);
    }

    public static Displayable current() {
        return Display.getDisplay(GameMidlet.midlet).getCurrent();
    }

    /** Waits until the current screen is the given one, or gives up after two seconds. */
    public static Displayable await(Object screen) throws InterruptedException {
        // 100 × 20 ms = 2 s. It returns whatever is current so the caller can assert on it.
        for (int i = 0; i < 100 && current() != screen; i++) {
            Thread.sleep(20);
        }
        return current();
    }

    /** Waits until the current screen is another than the given one. */
    public static Displayable awaitOther(Object screen) throws InterruptedException {
        // Same 2 s bound as await.
        for (int i = 0; i < 100 && current() == screen; i++) {
            Thread.sleep(20);
        }
        return current();
    }

    /** Presses and releases a key on the game canvas, then lets the canvas loop see it. */
    public static void key(int code) throws InterruptedException {
        keyNow(code);
        frames();
    }

    /** Presses and releases a key on the game canvas, and returns before the canvas loop saw it. */
    public static void keyNow(int code) {
        Canvas canvas = GameMidlet.canvas;
        // Calls the handlers on the test's thread; the canvas loop acts on them later.
        canvas.keyPressed(code);
        canvas.keyReleased(code);
    }

    /** Taps the game canvas at x, y. */
    public static void tap(int x, int y) throws InterruptedException {
        Canvas canvas = GameMidlet.canvas;
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        frames();
    }

    /** Puts the pointer down at x0, y0, then drags it to x1, y1, keeping it down. */
    public static void drag(int x0, int y0, int x1, int y1) throws InterruptedException {
        Canvas canvas = GameMidlet.canvas;
        canvas.pointerPressed(x0, y0);
        // The pauses let the canvas loop see the press before the drag, and the drag before the
        // caller goes on.
        Thread.sleep(100);
        canvas.pointerDragged(x1, y1);
        Thread.sleep(150);
    }

    /** Moves the held pointer to x, y and lifts it there at once. */
    public static void release(int x, int y) throws InterruptedException {
        Canvas canvas = GameMidlet.canvas;
        canvas.pointerDragged(x, y);
        canvas.pointerReleased(x, y);
        Thread.sleep(150);
    }

    /** Lets the canvas loop run a few frames (at most a second), so that it has seen the input. */
    private static void frames() throws InterruptedException {
        // Waits for three new frames, or 100 × 10 ms = 1 s at most, then 20 ms more.
        long start = Game.frames;
        for (int i = 0; i < 100 && Game.frames < start + 3; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(20);
    }

    /** Presses the soft key with this label on the current screen. */
    public static void press(String label) {
        Displayable screen = current();
        Vector commands = screen.getCommands();
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            // Exact, case-sensitive match on the label. The listener is called directly on this
            // thread.
            if (command.getLabel().equals(label)) {
                screen.getCommandListener().commandAction(command, screen);
                return;
            }
        }
        // No command with that label: the test fails naming the screen's title.
        throw new AssertionError("no command " + label + " on " + screen.getTitle());
    }
}
