package game;

/**
 * An NPC of the game: its menu rows (each row's first cell is the label), and as the unit of an
 * NPC standing on the map (app.MessageDispatcher) its template's number, its name and the part banks
 * (app.io.SpriteBank) of its head, body and legs.
 */
public final class Npc {
    public String[][] menu;
    public int type;
    public String name;
    public int firstLayer;
    public int secondLayer;
    public int thirdLayer;

    public Npc(String[][] menu) {
        this.menu = menu;
    }
}
