/*
 * Builds entries that pair a short id, picked from a byte type code, with a label and either a
 * number and count or a kind, enabled flag and registry link. The second constructor links the
 * entry's registry from its kind, and refreshAll repeats that lookup for entries held in
 * Store.items. clear unlinks the registry of one stored entry of a given kind.
 */
package model;

public final class Entry {
    public short id;
    public boolean enabled;
    public int kind;
    public String label;
    public int count;
    public int number;
    public Registry registry;

    /**
     * Leaves kind at 0, enabled false and registry null; only id, label, number and count are set.
     */
    public Entry(byte type, int number, String label, int count) {
        super();
        // The type code selects the id; unknown codes leave it at 0.
        switch(type) {
            case 0:
                this.id = 647;
                break;
            case 1:
                this.id = 1182;
                break;
            case 2:
                this.id = 1181;
                break;
            case 3:
                this.id = 643;
                break;
            case 4:
                this.id = 645;
                break;
            case 5:
                this.id = 676;
                break;
            case 6:
                this.id = 1119;
                break;
            default:
                break;
        }

        this.label = label;
        this.number = number;
        this.count = count;
    }

    public Entry(int kind, byte type, String label, boolean enabled) {
        super();
        this.kind = kind;
        this.enabled = enabled;
        // The type code selects the id; unknown codes leave it at 0.
        switch(type) {
            case 0:
                this.id = 647;
                break;
            case 1:
                this.id = 1182;
                break;
            case 2:
                this.id = 1181;
                break;
            case 3:
                this.id = 643;
                break;
            case 4:
                this.id = 645;
                break;
            case 5:
                this.id = 676;
                break;
            case 6:
                this.id = 1119;
                break;
            default:
                break;
        }

        this.label = label;
        // A kind equal to the current registry's number links to that registry directly; any other
        // kind is resolved through Store.find.
        if(kind == Registry.current().number) {
            this.registry = Registry.current();
        }
        else {
            this.registry = Store.find(kind);
        }
    }

    public static void refreshAll() {
        int i;
        for(i = 0; i < Store.items.size(); ++i) {
            Entry entry = (Entry)Store.items.elementAt(i);
            // Entries of the current registry's kind are skipped and keep whatever registry they
            // already hold.
            if(entry.kind != Registry.current().number) {
                entry.registry = Store.find(entry.kind);
            }
        }
    }

    public static void clear(int kind) {
        int i;
        for(i = 0; i < Store.items.size(); ++i) {
            Entry entry = (Entry)Store.items.elementAt(i);
            // Only the first matching entry is cleared, because the return ends the scan; later
            // entries of the same kind keep their registry.
            if(entry.kind == kind) {
                entry.registry = null;
                return;
            }
        }
    }
}
