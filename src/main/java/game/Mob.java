package game;

/** A mob on the player's map, as the server last told it (net.Connection keeps them). */
public final class Mob extends Char {
    public int templateId;
    /** 0 and 1: dead or leaving; any other value: on the map. */
    public int status;
    public boolean active;
    public boolean vulnerable;
    public boolean immune;
    public boolean affectable;
    /** Set by g.Decoder on the mob a character leads; nothing reads it yet. */
    public int count;

    public Mob() {
    }

    /**
     * The mob a character leads, as g.Decoder makes it: the id, template, spot and status are
     * kept; the other flags and values have no field in the game state.
     */
    public Mob(short id, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5,
            short templateId, int value1, int value2, int value3, int value4, short x, short y,
            byte status, byte value5, boolean flag6, boolean flag7) {
        // The short and byte values widen as they are stored. A negative status byte stays
        // negative, so it counts as on the map.
        this.id = id;
        this.templateId = templateId;
        this.x = x;
        this.y = y;
        this.status = status;
    }
}
