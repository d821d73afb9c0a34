package game;

import java.util.Vector;
import app.ConfigEntry;
import core.SlotRange;

/** The game's tables the server sends: the NPCs by id. */
public final class GameData {
    public static Npc[] npcs = new Npc[0];

    /** The map objects' template of this id (core.SlotRange.entryTable), or null. */
    public static ConfigEntry template(int id) {
        for (int i = 0; SlotRange.entryTable != null && i < SlotRange.entryTable.length; i++) {
            if (SlotRange.entryTable[i].id == id) {
                return SlotRange.entryTable[i];
            }
        }
        return null;
    }

    /** The player's bag items of this template, in bag order. */
    public static Vector findItems(int id) {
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
