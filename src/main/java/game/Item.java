package game;

/** An item in the player's bag: its template id, its bag slot and whether it is locked. */
public final class Item {
    public int id;
    public int index;
    public boolean isLocked;

    public Item(int id, int index) {
        this.id = id;
        this.index = index;
    }
}
