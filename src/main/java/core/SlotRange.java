package core;

import app.ConfigEntry;
import app.Static;
import game.Char;
import game.GameMap;

/** An object on the map (game.GameMap.objects): its id, spot and template. */
public final class SlotRange
extends Char
{
    // Entry types, indexed by slot
    public static ConfigEntry[] entryTable;

    public ConfigEntry entry;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {}

    public SlotRange(final int id, final int start, final int end, final int slot) {
        this.x = start;
        this.y = end;
        this.id = id;
        // Slot must index an already filled entryTable; otherwise construction throws.
        this.entry = entryTable[slot];
    }

    // Clears the link and resets the state of every registered entry
    public static void resetLinks() {
        for (int i = 0; i < GameMap.objects.size(); i++) {
            // Assumes every map object is a SlotRange; anything else throws
            // ClassCastException.
            final SlotRange item = (SlotRange)GameMap.objects.elementAt(i);
            item.link = null;
            item.state = -1;
        }
    }

}
