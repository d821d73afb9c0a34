package app;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import app.io3.ImageButtons;
import d.GameCanvas;
import game.Game;
import ui.LayoutScreen;

/**
 * The program's start: sets up the canvas with its handler, starts the canvas loop and shows the
 * saved account list first.
 */
public class GameMidlet extends MIDlet {
    public static GameMidlet midlet;
    public static GameCanvas canvas;
    /**
     * The server table, from the "server" setting: entries "name=host:port" (or "host:port")
     * separated by commas. The keys index the parallel arrays; "indServer" keeps the chosen key.
     */
    public static byte[] serverKeys;
    public static String[] serverAddresses;
    public static String[] serverNames;
    public static String[] serverTitles;
    public static byte[] serverKinds;
    public static String serverAddress;
    public static String serverTitle;
    public static byte serverKind;
    public static int mode;
    public static Credentials loginScreen;
    public static LayoutScreen languageScreen;
    public static byte linkMode;
    public static boolean blackBerry;
    public static boolean noWifi;
    private boolean started;

    static {
        // Runs once when the class loads, so the server arrays exist before any screen reads them.
        reload();
    }

    public GameMidlet() {
        midlet = this;
    }

    /** Reads the server table from the "server" setting again. */
    public static void reload() {
        String setting = System.getProperty("server");
        Vector entries = new Vector();
        // Splits on commas. A trailing comma leaves an empty last entry, which gets a null
        // address.
        while (setting != null) {
            int comma = setting.indexOf(',');
            entries.addElement(comma < 0 ? setting : setting.substring(0, comma));
            setting = comma < 0 ? null : setting.substring(comma + 1);
        }
        // With no setting, one empty entry keeps index 0 valid: its address is null and its name
        // is "1".
        if (entries.isEmpty()) {
            entries.addElement("");
        }
        int count = entries.size();
        serverKeys = new byte[count];
        serverAddresses = new String[count];
        serverNames = new String[count];
        serverKinds = new byte[count];
        for (int i = 0; i < count; i++) {
            String entry = ((String) entries.elementAt(i)).trim();
            int equals = entry.indexOf('=');
            serverKeys[i] = (byte) i;
            // "main=host:1" gives name "main" and address "host:1". A bare "host:1" is named by
            // its position, "1" for the first entry.
            serverNames[i] = equals < 0 ? String.valueOf(i + 1) : entry.substring(0, equals);
            serverAddresses[i] = entry.length() == 0 ? null : entry.substring(equals + 1);
        }
        // Titles share the names array itself, so a change to one shows in the other.
        serverTitles = serverNames;
        serverAddress = serverAddresses[0];
        serverTitle = serverTitles[0];
    }

    /** Makes the start screens once: the login menu and the language choice. */
    public static void prepare() {
        // A null loginScreen marks that none of the start screens are made yet. destroyApp sets it
        // back to null.
        if (loginScreen == null) {
            Credentials.cinitclone();
            loginScreen = new Credentials();
            languageScreen = new LayoutScreen();
        }
    }

    protected void startApp() {
        // startApp can run again after a pause. The flag keeps the canvas thread and the game from
        // being made twice.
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
        // Drops the shared static state so that a later start builds it anew.
        GameCanvas.clears();
        Runner.clears();
        Game.currentScreen = null;
        Game.dialog = null;
        loginScreen = null;
        languageScreen = null;
        ImageButtons.getInstance().focused = false;
    }
}
