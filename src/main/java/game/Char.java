package game;

import java.util.Vector;

import app.Service;
import app.io3.Painter;
import app.io4.Sprite;
import client.Range;

/**
 * The player's own character as the server last told it (net.Connection keeps it): level, the
 * quest the player is on (its stage, the task taken and its step, the quest's map and NPC), the
 * bag and the position. The quest autos read it as their quest. It is also the base of what stands
 * on the map (the NPCs of app.MessageDispatcher, the mobs): position, size, facing, animation frame
 * and the effect drawn on it, painted where the camera sees it.
 */
public class Char {
    /**
     * One shared object for the player; nothing here replaces it.
     */
    private static Char myChar = new Char();

    public int level;
    /** The quest the player is on. */
    public int stage;
    /** The task taken in the quest, null before it is taken. */
    public Quest task;
    /** What the quest still counts; at zero or below the quest autos switch off. */
    public int count;
    /** The map and the NPC of the quest. */
    public byte questMap;
    public byte questNpc;
    /** The bag's slots, null where empty. */
    public Object[] items = new Object[0];
    public int x;
    public int y;
    /** The five worn items, null where empty, and the mob the character leads (g.Decoder). */
    public Item[] slots;
    public Mob header;

    public static Char myChar() {
        return myChar;
    }

    /** The fighting autos' options. */
    public static boolean autoBuff;
    public static boolean autoSwitchSkill;
    public static boolean useSpecialSkills;
    public static boolean useAllSkills;
    public static boolean hpGuard;
    public static boolean autoRevive;
    public static boolean autoReturn;
    /** "Tự đánh" also aims at the characters named in the PK list (app.StringListStore). */
    public static boolean pkList;
    public static int hpPercent;
    public static int hpHealPercent;
    public static int mpHealPercent;
    /**
     * The player is hunted ("Bị Cừu Sát"), as the server says (net.Connection): the autos wait
     * (app.BaseTask.isWaiting).
     */
    public static boolean blocked;
    /** A move was asked for and its answer is not in yet. */
    public static boolean moving;
    /** How many times the server sent the character. */
    public static int updates;

    public int id;
    public String name;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public boolean isDie;
    public int pkType;
    public int state;
    public int duelTargetId = -1;
    public int enemyId = -1;
    public int classId;
    public int tradeId;
    public Vector skills = new Vector();
    public Vector effects = new Vector();
    /** The character this one escorts, and the character and mob it aims at. */
    public Char followChar;
    public Char focusedChar;
    public Mob mobFocus;
    public Object specialState;
    /** What a map object (core.SlotRange) is tied to, none: null. */
    public Char link;
    /** The NPC the player has in focus. */
    public Char npcFocus;

    /** Size on the map in pixels, facing (1 right, else left), animation frame and drawing mode (0 the parts). */
    public int width = 24;
    public int height = 32;
    public int direction = 1;
    public int frame;
    public int mode;
    /** The effect drawn on it and its current frame; a negative frame draws none. */
    public Sprite marker;
    /**
     * Starts at -1, so no effect is drawn until a frame is set.
     */
    public int markerIndex = -1;

    /** Whether the camera sees it (client.Range's test). */
    public boolean isVisible() {
        // A new Range is built on every call.
        return new Range(x, y).isInRange();
    }

    /** The plain drawing: the name above the spot. */
    public void paint(Painter g) {
        // Off camera or without a name, nothing is drawn.
        if (isVisible() && name != null) {
            // Centred above the top: with y 100, height 32 and a font of 12, the text starts at
            // 56.
            BitmapFont.defaultFont.drawString(g, name, x, y - height - BitmapFont.small.height, 2);
        }
    }

    /** Walks the player to (x, y); the server answers with the new spot. */
    public static void moveTo(int x, int y) {
        // moving is set before the request goes out.
        moving = true;
        Service.moveTo(x, y);
    }

    /** Uses a potion of this item template. */
    public void usePotion(int template) {
        Service.usePotion(template);
    }

    public boolean isBagFull() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                return false;
            }
        }
        return true;
    }
}
