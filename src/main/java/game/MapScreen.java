package game;

import java.util.Vector;

import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.io.ChatTarget;
import app.io.NetClient;
import app.io3.Catalog;
import app.io3.ImageButtons;
import app.io3.Painter;
import net.Connection;

/**
 * The in-game screen the login leads to: the player's view, with the game menu on the left soft
 * key. The parts of the game add their entries to the menu (menuEntries).
 */
public final class MapScreen extends Screen implements MenuListener, ChatTarget {
    private static MapScreen instance;
    /** The game menu's entries, opened by the left soft key. */
    public static final Vector menuEntries = new Vector();
    private final MenuItem menuButton;
    private final MenuItem backButton;

    public static MapScreen getInstance() {
        if (instance == null) {
            instance = new MapScreen();
        }
        return instance;
    }

    private MapScreen() {
        leftButton = new MenuItem(Texts.menuLabel, this, 1, null);
        rightButton = new MenuItem(Texts.backLabel, GameMidlet.canvas.game, 8885, null);
        menuButton = leftButton;
        backButton = rightButton;
    }

    public void onMenuAction(int id, Object data) {
        if (id == 1 && !menuEntries.isEmpty()) {
            ImageButtons.getInstance().refresh(menuEntries);
        }
    }

    public void paint(Painter g) {
        g.setColor(0x103010);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        BitmapFont.defaultFont.drawString(g, Connection.playerName == null ? "" : Connection.playerName,
                Game.centerX, 4, 2);
        NetClient.getInstance().tick(g);
        super.paint(g);
    }

    /**
     * A typed character that is no game key opens the chat bar for the current chat tab, its soft
     * keys then Send and Delete; while the bar is open, keys go to it.
     */
    public void handleKey(int key) {
        NetClient chat = NetClient.getInstance();
        if (chat.connected) {
            chat.onClose(key);
        } else if (key >= 32 && (key < '0' || key > '9')) {
            chat.onSend(key, this, Catalog.getInstance().current().text);
            if (chat.connected) {
                leftButton = chat.heartbeat;
                rightButton = chat.reader;
            }
        }
    }

    /** The chat bar's text goes to the server. */
    public void send(String text, String to) {
        Connection.getInstance().chat(to, text);
    }

    /** The chat bar closed: the game's soft keys are back. */
    public void cancel() {
        leftButton = menuButton;
        rightButton = backButton;
    }
}
