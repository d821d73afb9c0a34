package game;

import java.util.Vector;

import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.io3.ImageButtons;
import app.io3.Painter;
import net.Connection;

/**
 * The in-game screen the login leads to: the player's view, with the game menu on the left soft
 * key. The parts of the game add their entries to the menu (menuEntries).
 */
public final class MapScreen extends Screen implements MenuListener {
    private static MapScreen instance;
    /** The game menu's entries, opened by the left soft key. */
    public static final Vector menuEntries = new Vector();
    /** The spot "Auto đứng chờ pk" holds and "Bị Cừu Sát !" goes back to (-1: none saved). */
    public static int waitMapId = -1;
    public static int waitZoneId = 0;
    public static int waitX = -1;
    public static int waitY = -1;
    /** The open trade: 0 none, 1 opened, 2 done (net.Connection keeps it); what is offered, locked when 1. */
    public int tradeState;
    public int tradeValue;
    public Item[] tradeItems;
    public int lockState;

    public static MapScreen getInstance() {
        if (instance == null) {
            instance = new MapScreen();
        }
        return instance;
    }

    private MapScreen() {
        leftButton = new MenuItem(Texts.menuLabel, this, 1, null);
        rightButton = new MenuItem(Texts.backLabel, GameMidlet.canvas.game, 8885, null);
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
        super.paint(g);
    }
}
