package game;

/**
 * An NPC of the game: its menu rows (each row's first cell is the label), and as the template of
 * the NPCs standing on the map (app.MessageDispatcher) its number, name and the part banks
 * (app.io.SpriteBank) of its head, body and legs.
 */
public final class Npc {
    public String[][] menu;
    public int type;
    public String name;
    public int firstLayer;
    public int secondLayer;
    public int thirdLayer;

    /**
     * Only the menu is set here. Type, name and the layer fields stay 0 or null until they are
     * set.
     */
    public Npc(String[][] menu) {
        this.menu = menu;
    }
}
