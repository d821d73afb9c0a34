package core;

public final class SlotRange
extends BaseRecord
{
    // Entry types, indexed by slot
    public static EntryType[] entryTable;

    public EntryType entry;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public SlotRange(final int id, final int start, final int end, final int slot) {
        this.start = start;
        this.end = end;
        this.id = id;
        // Slot must index an already filled entryTable; otherwise construction throws.
        this.entry = entryTable[slot];
    }

    // Clears the link and resets the state of every registered entry
    public static void resetLinks() {
        for (int i = 0; i < Registry.entries.size(); i++) {
            // Assumes every registry entry is a SlotRange; anything else throws
            // ClassCastException.
            final SlotRange item = (SlotRange)Registry.entries.elementAt(i);
            item.link = null;
            item.state = -1;
        }
    }

}
