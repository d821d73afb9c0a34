package game;

import java.util.Vector;

import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.io.PacketStreams;
import app.io.SocketLink;
import app.io3.ImageButtons;
import app.io3.Catalog;
import app.io3.Painter;
import d.TextInputHandler;
import net.Connection;

/**
 * The in-game screen the login leads to: the player's view, with the game menu on the left soft
 * key. The parts of the game add their entries to the menu (menuEntries).
 */
public final class MapScreen extends Screen implements MenuListener {
    private static MapScreen instance;
    /** The game menu's entries, opened by the left soft key. */
    public static final Vector menuEntries = new Vector();
    /** The touch joystick in the lower left. */
    public final Bootstrap joystick = new Bootstrap();

    public static MapScreen getInstance() {
        if (instance == null) {
            instance = new MapScreen();
        }
        return instance;
    }

    private MapScreen() {
        leftButton = new MenuItem(Texts.menuLabel, this, 1, null);
        rightButton = new MenuItem(Texts.backLabel, GameMidlet.canvas.game, 8885, null);
        menuEntries.addElement(new MenuItem(Texts.chatLabel, this, 2, null));
        menuEntries.addElement(new MenuItem(Texts.itemsLabel, this, 3, null));
    }

    public void onShow() {
        if (Game.touchScreen) {
            joystick.update();
        }
    }

    public void onMenuAction(int id, Object data) {
        if (id == 1 && !menuEntries.isEmpty()) {
            ImageButtons.getInstance().refresh(menuEntries);
        } else if (id == 2) {
            // The chat line typed in the text box goes to the chat tab of that name.
            new TextInputHandler() {
                public void handleText(String text) {
                    Catalog.getInstance().addEntry(Texts.chatLabel, Connection.playerName, text);
                }
            }.open(Texts.chatLabel, "", 100, 0);
        } else if (id == 3) {
            // The server answers with the item window (Connection.ITEMS).
            SocketLink.getInstance().send(new PacketStreams(Connection.ITEMS));
        }
    }

    public void paint(Painter g) {
        g.setColor(0x103010);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        BitmapFont.defaultFont.drawString(g, Connection.playerName == null ? "" : Connection.playerName,
                Game.centerX, 4, 2);
        if (Game.touchScreen) {
            g.setColor(0xffffff);
            g.drawArc(joystick.centerX - 28, joystick.centerY - 28, 56, 56);
            g.fillRoundRect(joystick.knobX - 8, joystick.knobY - 8, 16, 16, 16, 16);
        }
        super.paint(g);
    }
}
