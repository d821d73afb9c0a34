package game;

import java.util.Vector;

import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.io.Group;
import app.io.Tasks;
import app.io3.ImageButtons;
import app.io3.Painter;
import d.Camera;
import d.SnowScene;
import i.MathUtil;
import net.Connection;

/**
 * The in-game screen the login leads to: the player's view, with the game menu on the left soft
 * key. The parts of the game add their entries to the menu (menuEntries).
 */
public final class MapScreen extends Screen implements MenuListener {
    private static MapScreen instance;
    /** The game menu's entries, opened by the left soft key. */
    public static final Vector menuEntries = new Vector();
    /** The player's skill effects (the character classes are not in yet). */
    public static final Group effects = new Group();
    /** The current map (held here until the game state is in) and its weather, or null. */
    public static int mapId = -1;
    public static Tasks weather;

    public static MapScreen getInstance() {
        if (instance == null) {
            instance = new MapScreen();
        }
        return instance;
    }

    private MapScreen() {
        leftButton = new MenuItem(Texts.menuLabel, this, 1, null);
        rightButton = new MenuItem(Texts.backLabel, GameMidlet.canvas.game, 8885, null);
        // the effects' angles
        MathUtil.buildDerivedTables();
    }

    /** Whether a point of the map is in the view. */
    public static boolean isOnScreen(int x, int y) {
        return x >= Camera.x && x <= Camera.x + Game.screenWidth && y >= Camera.y && y <= Camera.y + Game.screenHeight;
    }

    public void onMenuAction(int id, Object data) {
        if (id == 1 && !menuEntries.isEmpty()) {
            ImageButtons.getInstance().refresh(menuEntries);
        }
    }

    /** A new map: its weather (0 none, 1 cobay, 3 snow) with count particles. */
    public static void setMap(int id, byte kind, int count) {
        mapId = id;
        weather = kind > 0 ? new SnowScene(kind, count) : null;
    }

    /** Steps every effect of a list; a step may take an effect out of it. */
    private static void step(Vector list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (i < list.size()) {
                ((Tasks) list.elementAt(i)).step();
            }
        }
    }

    private static void paint(Vector list, Painter g) {
        for (int i = 0; i < list.size(); i++) {
            ((Tasks) list.elementAt(i)).step(g);
        }
    }

    public void onShow() {
        // the two states that clear the list are the game state's, not in yet
        effects.cleanup((byte) -1, -1);
        step(Tasks.cache);
        step(Tasks.pool);
        if (weather != null) {
            weather.step();
        }
    }

    public void paint(Painter g) {
        g.setColor(0x103010);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        effects.draw(g, Game.centerX, Game.screenHeight / 2);
        paint(Tasks.cache, g);
        paint(Tasks.pool, g);
        effects.drawTop(g, Game.centerX, Game.screenHeight / 2);
        if (weather != null) {
            weather.step(g);
            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        }
        BitmapFont.defaultFont.drawString(g, Connection.playerName == null ? "" : Connection.playerName,
                Game.centerX, 4, 2);
        super.paint(g);
    }
}
