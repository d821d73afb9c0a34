package game;

/** A mob on the player's map, as the server last told it (net.Connection keeps them). */
public final class Mob {
    public int id;
    public int templateId;
    public int level;
    public int x;
    public int y;
    public int hp;
    public int maxHp;
    /** 0 and 1: dead or leaving; any other value: on the map. */
    public int status;
    public boolean active;
    public boolean vulnerable;
    public boolean immune;
    public boolean affectable;
}
