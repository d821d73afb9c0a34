package game;

import java.util.Vector;

/** The map and zone the player is on, as the server last told them (net.Connection keeps them). */
public final class GameMap {
    /**
     * Both are -1 until the server names a map and zone.
     */
    public static int currentMapId = -1;
    public static int currentZoneId = -1;
    /** The other characters, the mobs on the map and the player's party (net.Connection keeps them). */
    public static Vector chars = new Vector();
    public static Vector mobs = new Vector();
    public static Vector party = new Vector();
    /** The NPCs standing on the map (app.MessageDispatcher). */
    public static Vector npcs = new Vector();
    /** The map's icons (app.io.Icon), objects (core.SlotRange) and items lying on it (app.io8.Layout). */
    public static Vector icons = new Vector();
    public static Vector objects = new Vector();
    public static Vector items = new Vector();

    /** The other character with this id on the map, or null. */
    public static Char findChar(int id) {
        // The first match wins. This reads the live vector, while MapScreen's painting copies it
        // under its lock first.
        for (int i = 0; i < chars.size(); i++) {
            Char c = (Char) chars.elementAt(i);
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }
}
