package game;

import java.util.Vector;

import app.BaseTask;
import app.GameMidlet;
import app.MessageDispatcher;
import app.Service;
import app.MenuItem;
import app.MenuListener;
import app.Listener;
import app.io.Group;
import app.io.Icon;
import app.io.NetClient;
import app.io.PacketStreams;
import app.io.SocketLink;
import app.io.Tasks;
import app.io3.Catalog;
import app.io3.ImageButtons;
import app.io3.Painter;
import app.io4.Sprite;
import app.io6.Codec;
import app.io8.Layout;
import app.io.ImageStore;
import d.Camera;
import d.SnowScene;
import d.TextInputHandler;
import i.MathUtil;
import net.Connection;

/**
 * The in-game screen the login leads to: the player's view, with the game menu on the left soft
 * key. The parts of the game add their entries to the menu (menuEntries).
 */
public final class MapScreen extends Screen implements MenuListener, Listener {
    /**
     * The only instance. The constructor adds to the static menuEntries, so a second instance
     * would add the entries twice.
     */
    private static MapScreen instance;
    /** The game menu's entries, opened by the left soft key. */
    public static final Vector menuEntries = new Vector();
    private final MenuItem menuButton;
    private final MenuItem backButton;
    /** The touch joystick in the lower left. */
    public final Bootstrap joystick = new Bootstrap();
    /** The player's skill effects (the character classes are not in yet). */
    public static final Group effects = new Group();
    /** The current map's weather, or null. */
    public static Tasks weather;
    /** The spot "Auto đứng chờ pk" holds and "Bị Cừu Sát !" goes back to (-1: none saved). */
    public static int waitMapId = -1;
    public static int waitZoneId = 0;
    public static int waitX = -1;
    public static int waitY = -1;
    /** The open trade: 0 none, 1 opened, 2 done (net.Connection keeps it); what is offered, locked when 1. */
    public int tradeState;
    /** The item sent with a batch of the bag's items (app.BatchFlushTask), and the batch. */
    public static Item currentItem;
    public static boolean busy;
    public static Item[] batch;
    public int tradeValue;
    public Item[] tradeItems;
    public int lockState;
    /** The NPC or mob, and the character, the player has in focus (taken from the player each frame). */
    public Char focusEntity;
    public Char focusItem;
    /** What the target marker goes to while it moves, and whether an action waits for its arrival. */
    public Object scrollRequest;
    public boolean needsRefresh;
    /** The target marker, its three arrow images. */
    public final Codec marker;
    /** A step of the player's walk, and how near an NPC or mob comes into the player's focus, in map pixels. */
    private static final int STEP = 16;
    private static final int REACH = 80;

    public static MapScreen getInstance() {
        if (instance == null) {
            instance = new MapScreen();
        }
        return instance;
    }

    private MapScreen() {
        // Id 1 opens the menu. The right soft key sends 8885 to the Game handler, which ends the
        // program.
        leftButton = new MenuItem(Texts.menuLabel, this, 1, null);
        rightButton = new MenuItem(Texts.backLabel, GameMidlet.canvas.game, 8885, null);
        // Kept so refresh can put them back after the chat bar has swapped them out.
        menuButton = leftButton;
        backButton = rightButton;
        menuEntries.addElement(new MenuItem(Texts.chatLabel, this, 2, null));
        menuEntries.addElement(new MenuItem(Texts.itemsLabel, this, 3, null));
        menuEntries.addElement(new MenuItem(Texts.charactersLabel, this, 4, null));
        menuEntries.addElement(new MenuItem(Texts.listLabel, this, 5, null));
        centerButton = new MenuItem(Texts.selectLabel, this, 20, null);
        Sprite arrows = new Sprite();
        arrows.images = new javax.microedition.lcdui.Image[3];
        // A missing arrow image leaves a null in its array slot.
        for (int i = 0; i < 3; i++) {
            arrows.images[i] = Game.loadImage("/u/arrow" + i + ".png");
        }
        marker = new Codec(this, arrows);
    }

    /** Whether a point of the map is in the view. */
    public static boolean isOnScreen(int x, int y) {
        return x >= Camera.x && x <= Camera.x + Game.screenWidth && y >= Camera.y && y <= Camera.y + Game.screenHeight;
    }

    public void onMenuAction(int id, Object data) {
        // With no entries, id 1 does nothing.
        if (id == 1 && !menuEntries.isEmpty()) {
            ImageButtons.getInstance().refresh(menuEntries);
        } else if (id == 2) {
            // The chat line typed in the text box goes out as the chat bar's does, to the current tab.
            new TextInputHandler() {
                public void handleText(String text) {
                    onMessage(text, Catalog.getInstance().current().text);
                }
            }.open(Texts.chatLabel, "", 100, 0);
        } else if (id == 3) {
            // The server answers with the item window (Connection.ITEMS).
            SocketLink.getInstance().send(new PacketStreams(Connection.ITEMS));
        } else if (id == 4) {
            // The server answers with the character slots (Connection.SLOTS), shown on the select screen
            // in place of the game screen and its menu.
            ImageButtons.getInstance().focused = false;
            SocketLink.getInstance().send(new PacketStreams(Connection.SLOTS));
        } else if (id == 5) {
            // The server answers with the entries of the two-pane list panel (Connection.LIST).
            ImageButtons.getInstance().focused = false;
            SocketLink.getInstance().send(new PacketStreams(Connection.LIST));
        } else if (id == 20 && (focusEntity != null || focusItem != null) && scrollRequest == null) {
            // The marker sets off from the player to the focus; the action waits for its arrival.
            Char me = Char.myChar();
            // The marker starts at the player's mid-height: y 200 with height 40 starts it at 180.
            marker.x = me.x;
            marker.y = me.y - me.height / 2;
            marker.followTime = 50;
            // A select is ignored while a request is pending. An entity wins over a character.
            scrollRequest = focusEntity != null ? focusEntity : focusItem;
            needsRefresh = true;
        }
    }

    /** The marker arrived: the player turns to the focus. */
    public void resetView() {
        Char me = Char.myChar();
        Char focus = focusEntity != null ? focusEntity : focusItem;
        if (focus != null) {
            // Direction 1 when the focus is at or right of the player, so an equal x counts as
            // right; otherwise 0.
            me.direction = focus.x >= me.x ? 1 : 0;
        }
    }

    /** The action that waited for the marker: talk to the NPC, attack the mob. */
    public void runPendingAction() {
        // This is cleared before the action runs.
        needsRefresh = false;
        if (focusEntity instanceof MessageDispatcher) {
            Service.openMenu(((MessageDispatcher) focusEntity).unit.type);
        } else if (focusEntity instanceof Mob) {
            // The target lists are emptied so the attack goes to this mob only, with no
            // characters.
            BaseTask.targetMobs.removeAllElements();
            BaseTask.targetChars.removeAllElements();
            BaseTask.targetMobs.addElement(focusEntity);
            Service.getInstance().sendAttack(BaseTask.targetMobs, BaseTask.targetChars, 1);
        }
    }

    /** A new map: its weather (0 none, 1 cobay, 3 snow) with count particles. */
    public static void setMap(int id, byte kind, int count) {
        GameMap.currentMapId = id;
        // Any kind above 0 makes a SnowScene, so 2 does as well. 0 or below leaves no weather. The
        // zone is not changed here.
        weather = kind > 0 ? new SnowScene(kind, count) : null;
    }

    /** Steps every effect of a list; a step may take an effect out of it. */
    private static void step(Vector list) {
        // Walking backwards means a removal never skips the next effect. The bounds check covers a
        // step that removes more than one.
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

    /** What the list holds now: the controller's thread changes the map's lists while they are painted. */
    private static Object[] snapshot(Vector list) {
        // The size and the copy are taken under the vector's own lock. A change in between would
        // overflow the array or leave nulls.
        synchronized (list) {
            Object[] all = new Object[list.size()];
            list.copyInto(all);
            return all;
        }
    }

    /** Paints each one of the list (game.Char and what extends it), then the one given. */
    private static void paint(Vector list, Painter g, Char last) {
        // Painting works on the copy, so changes made meanwhile do not disturb it.
        Object[] all = snapshot(list);
        for (int i = 0; i < all.length; i++) {
            ((Char) all[i]).paint(g);
        }
        // Painted last, above everything else.
        if (last != null) {
            last.paint(g);
        }
    }

    public void onShow() {
        if (Game.touchScreen) {
            // The joystick runs before walk, so the slots it sets count this same tick.
            joystick.update();
        }
        Char me = Char.myChar();
        walk(me);
        // the view follows the player, from the map's top left corner on
        Camera.x = Math.max(0, me.x - Game.screenWidth / 2);
        Camera.y = Math.max(0, me.y - Game.screenHeight / 2);
        // the player's focus: the nearest living mob within reach, else the nearest NPC
        me.mobFocus = BaseTask.locate(me.x, me.y, REACH);
        me.npcFocus = me.mobFocus == null ? nearestNpc(me) : null;
        focusEntity = me.mobFocus != null ? me.mobFocus : me.npcFocus;
        focusItem = me.focusedChar;
        if (scrollRequest != null) {
            marker.run();
        }
        // the two states that clear the list are the game state's, not in yet
        effects.cleanup((byte) -1, -1);
        step(Tasks.cache);
        step(Tasks.pool);
        if (weather != null) {
            weather.step();
        }
    }

    /**
     * The direction key slots the keys and the touch joystick set (as on the keypad: 2 up, 8 down,
     * 4 left, 6 right, 1, 3, 7 and 9 the corners) walk the player a step, the way the autos walk:
     * the spot goes to the server, which answers with the map there; the next step waits for it.
     * While a dialog, the game menu or the chat bar is open, the keys are theirs.
     */
    private static void walk(Char me) {
        // While blocked, slots that were pressed stay set and walk once this resumes, unless they
        // are cleared elsewhere.
        if (Char.moving || Game.dialog != null || ImageButtons.getInstance().focused || NetClient.getInstance().connected) {
            return;
        }
        int dx = 0;
        int dy = 0;
        // Slots 0 and 5 never walk. Slot 1 gives (-1,-1), 9 gives (1,1), 6 gives (1,0). 4 and 6
        // together cancel out, while 1, 4 and 7 add up to dx -3.
        for (int slot = 1; slot <= 9; slot++) {
            if (slot != 5 && Game.keys[slot]) {
                Game.keys[slot] = false;
                dx += (slot - 1) % 3 - 1;
                dy += (slot - 1) / 3 - 1;
            }
        }
        if (dx != 0 || dy != 0) {
            // Each unit is STEP pixels: slot 6 at x 100 aims for x 116.
            Char.moveTo(me.x + dx * STEP, me.y + dy * STEP);
        }
    }

    /** The NPC of the map nearest to the player within reach, or null. */
    private static Char nearestNpc(Char me) {
        Char found = null;
        Object[] npcs = snapshot(GameMap.npcs);
        for (int i = 0; i < npcs.length; i++) {
            Char npc = (Char) npcs[i];
            // REACH is inclusive. Because the comparison is strictly less, the first NPC among
            // equally near ones is kept.
            if (MathUtil.distance(me.x, me.y, npc.x, npc.y) <= REACH && (found == null
                    || MathUtil.distance(me.x, me.y, npc.x, npc.y) < MathUtil.distance(me.x, me.y, found.x, found.y))) {
                found = npc;
            }
        }
        return found;
    }

    public void paint(Painter g) {
        g.setColor(0x103010);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        // what stands on the map, where the camera sees it
        g.translate(-Camera.x, -Camera.y);
        Object[] icons = snapshot(GameMap.icons);
        for (int i = 0; i < icons.length; i++) {
            ((Icon) icons[i]).draw(g);
        }
        Object[] items = snapshot(GameMap.items);
        for (int i = 0; i < items.length; i++) {
            // an item lying on the map: its template's icon at its spot
            Layout item = (Layout) items[i];
            if (item.frame != null) {
                ImageStore.draw(g, item.frame.offset, item.y, item.top, 0, 33);
            }
        }
        // The order sets the stacking: icons, items, objects, NPCs, mobs, other characters, then
        // the player on top.
        paint(GameMap.objects, g, null);
        paint(GameMap.npcs, g, null);
        paint(GameMap.mobs, g, null);
        paint(GameMap.chars, g, Char.myChar());
        if (scrollRequest != null) {
            marker.write(g);
        }
        g.translate(Camera.x, Camera.y);
        // Drawn at the screen centre, which is where the player stands unless the camera is held
        // at the map's left or top edge.
        effects.draw(g, Game.centerX, Game.screenHeight / 2);
        paint(Tasks.cache, g);
        paint(Tasks.pool, g);
        effects.drawTop(g, Game.centerX, Game.screenHeight / 2);
        if (weather != null) {
            weather.step(g);
            // The clip goes back to the whole screen for everything drawn after the weather.
            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        }
        // A null name draws as an empty string.
        BitmapFont.defaultFont.drawString(g, Connection.playerName == null ? "" : Connection.playerName,
                Game.centerX, 4, 2);
        NetClient.getInstance().tick(g);
        // The player's skills, right to left above the soft keys, each shaded while it cools down.
        for (int i = 0; i < Char.myChar().skills.size(); i++) {
            ((FrameTimer) Char.myChar().skills.elementAt(i)).draw(Game.screenWidth - 12 - 22 * i,
                    Game.screenHeight - barHeight - 14, g);
        }
        if (Game.touchScreen) {
            g.setColor(0xffffff);
            // A ring 56 pixels across around the joystick centre, with a 16-pixel round knob.
            g.drawArc(joystick.centerX - 28, joystick.centerY - 28, 56, 56);
            g.fillRoundRect(joystick.knobX - 8, joystick.knobY - 8, 16, 16, 16, 16);
        }
        // Drawn last, so the soft keys sit above everything.
        super.paint(g);
    }

    /**
     * A typed character that is no game key opens the chat bar for the current chat tab, its soft
     * keys then Send and Delete; while the bar is open, keys go to it.
     */
    public void handleKey(int key) {
        NetClient chat = NetClient.getInstance();
        // While the bar is open, every key goes to it.
        if (chat.connected) {
            chat.onClose(key);
            // the bar's keys walk nothing and press no centre key; its soft keys (12, 13) stay
            for (int slot = 0; slot <= 9; slot++) {
                Game.keys[slot] = false;
            }
        } else if (key >= 32 && (key < '0' || key > '9')) {
            chat.onSend(key, this, Catalog.getInstance().current().text);
            // The soft keys are swapped only when the bar really opened.
            if (chat.connected) {
                leftButton = chat.heartbeat;
                rightButton = chat.reader;
            }
        }
    }

    /** The chat bar's text goes to the server. */
    public void onMessage(String text, String to) {
        // The recipient comes first and the text second.
        Connection.getInstance().chat(to, text);
    }

    /** The chat bar closed: the game's soft keys are back. */
    public void refresh() {
        leftButton = menuButton;
        rightButton = backButton;
    }
}
