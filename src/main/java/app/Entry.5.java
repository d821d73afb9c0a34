/*
 * Holds a flag value chosen from a type byte, a label and, for peer entries, a code and an owning
 * Registry. Both constructors map the type byte to flags the same way. The peer constructor
 * resolves the owner at once. relink and release then update owners across Table.entries.
 */
package app;

public final class Entry {
    public short flags;
    public int code;
    public boolean enabled;
    public String label;
    public int level;
    public int index;
    public Registry owner;

    /**
     * Code, enabled and owner keep their defaults here (0, false, null).
     */
    public Entry(byte type, int index, String text, int level) {
        // the type byte selects the flag value
        switch (type) {
            case 0: flags = 647;  break;
            case 1: flags = 1182; break;
            case 2: flags = 1181; break;
            case 3: flags = 643;  break;
            case 4: flags = 645;  break;
            case 5: flags = 676;  break;
            case 6: flags = 1119; break;
            // An unknown type leaves flags at 0.
            default: break;
        }
        label = text;
        this.index = index;
        this.level = level;
    }

    public Entry(int peerId, byte type, String name, boolean enabled) {
        this.code = peerId;
        this.enabled = enabled;
        switch (type) {
            case 0: flags = 647;  break;
            case 1: flags = 1182; break;
            case 2: flags = 1181; break;
            case 3: flags = 643;  break;
            case 4: flags = 645;  break;
            case 5: flags = 676;  break;
            case 6: flags = 1119; break;
            default: break;
        }
        label = name;
        // the current registry owns the entry when the key matches, otherwise look it up
        if (peerId == Registry.current().key) owner = Registry.current();
        else owner = Table.find(peerId);
    }

    public static void relink() {
        for (int i = 0; i < Table.entries.size(); i++) {
            Entry e = (Entry) Table.entries.elementAt(i);
            // Entries whose code equals the current key keep whatever owner they already have.
            if (e.code != Registry.current().key) {
                e.owner = Table.find(e.code);
            }
        }
    }

    public static void release(int id) {
        for (int j = 0; j < Table.entries.size(); j++) {
            Entry e = (Entry) Table.entries.elementAt(j);
            // Stops at the first match, so a later entry with the same code keeps its owner.
            if (e.code == id) { e.owner = null; break; }
        }
    }
}
