package game;

/** An NPC of the game: its menu rows (each row's first cell is the label). */
public final class Npc {
    public String[][] menu;

    public Npc(String[][] menu) {
        this.menu = menu;
    }
}
