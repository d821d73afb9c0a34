package game;

import java.util.Vector;

/**
 * An item in the player's bag: its template id, its bag slot and whether it is locked; a worn item
 * (Char.slots, g.Decoder) also keeps its tag, kind, value, flag and options (app.io3.PageLabel).
 */
public final class Item {
    public int id;
    public int index;
    public boolean isLocked;
    public int tag;
    public byte kind;
    public long value;
    public byte flag;
    public Vector entries;

    /**
     * An empty item: id and index 0, unlocked, entries null.
     */
    public Item() {
    }

    /**
     * A bag item. Every other field keeps its default.
     */
    public Item(int id, int index) {
        this.id = id;
        this.index = index;
    }
}
