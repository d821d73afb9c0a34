package game;

import java.util.Vector;

/** The game's tables the server sends: the NPCs by id. */
public final class GameData {
    public static Npc[] npcs = new Npc[0];

    /** The player's bag items of this template, in bag order. */
    public static Vector findItems(int id) {
        // Null bag slots are skipped. The vector is empty when the bag holds none.
        Vector found = new Vector();
        Object[] items = Char.myChar().items;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && ((Item) items[i]).id == id) {
                found.addElement(items[i]);
            }
        }
        return found;
    }
}
