package game;

/**
 * The player's own character as the server last told it (net.Connection keeps it): level, the
 * quest the player is on (its stage, the task taken and its step, the quest's map and NPC), the
 * bag and the position. The quest autos read it as their quest.
 */
public final class Char {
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

    public static Char myChar() {
        return myChar;
    }
}
