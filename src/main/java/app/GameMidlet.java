package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import d.GameCanvas;
import game.Game;

/**
 * The program's start: sets up the canvas with its handler, starts the canvas loop and shows the
 * saved account list first.
 */
public class GameMidlet extends MIDlet {
    public static GameMidlet midlet;
    public static GameCanvas canvas;
    /** The server table: ids and "host:port" addresses; the address comes from the "server" setting. */
    public static byte[] serverKeys = {0};
    public static String[] serverAddresses = {System.getProperty("server")};
    public static String serverAddress = serverAddresses[0];
    public static byte linkMode;
    public static boolean blackBerry;
    public static boolean noWifi;
    private boolean started;

    public GameMidlet() {
        midlet = this;
    }

    protected void startApp() {
        if (started) {
            return;
        }
        started = true;
        canvas = GameCanvas.getInstance();
        canvas.game = new Game();
        new Thread(canvas).start();
        Display.getDisplay(this).setCurrent(new AccountManager().accountList);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        GameCanvas.clears();
    }
}
