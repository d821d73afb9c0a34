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
}
