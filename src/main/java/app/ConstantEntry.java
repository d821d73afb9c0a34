/*
 * Ties an id to a ConstantTable: the current table from ConstantTable.table() when the id matches
 * its code, otherwise the table that EntryRegistry.lookup returns. The static methods walk
 * EntryRegistry.entries, casting each element to ConstantEntry; refresh re-resolves the tables and
 * clear detaches one.
 */
package app;

public final class ConstantEntry {

    public int id;
    public String name;
    public short type;
    public int code;
    public ConstantTable table;
    public boolean flag;

    public int index;



    public ConstantEntry(int id, byte type, String name, boolean flag) {
        this.id = id;
        this.flag = flag;


        // Type bytes 0 to 6 map to fixed short codes; any other byte leaves type at its default of
        // 0.
        switch (type) {
            case 0:
                this.type = 647;
                break;
            case 1:
                this.type = 1182;
                break;
            case 2:
                this.type = 1181;
                break;
            case 3:
                this.type = 643;
                break;
            case 4:
                this.type = 645;
                break;
            case 5:
                this.type = 676;
                break;
            case 6:
                this.type = 1119;
                break;
            default:
                break;
        }

        this.name = name;
        // ConstantTable.table() is read twice here, so both reads are assumed to return the same
        // table.
        if (id == ConstantTable.table().code) {
            this.table = ConstantTable.table();
        } else {
            this.table = EntryRegistry.lookup(id);
        }
    }

    /**
     * This form resolves no table and sets no id or flag, so table stays null, id 0 and flag false
     * until set elsewhere.
     */
    public ConstantEntry(byte type, int code, String name, int index) {
        switch (type) {
            case 0:
                this.type = 647;
                break;
            case 1:
                this.type = 1182;
                break;
            case 2:
                this.type = 1181;
                break;
            case 3:
                this.type = 643;
                break;
            case 4:
                this.type = 645;
                break;
            case 5:
                this.type = 676;
                break;
            case 6:
                this.type = 1119;
                break;
            default:
                break;
        }

        this.name = name;
        this.code = code;
        this.index = index;
    }

    public static void refresh() {
        // Entries whose id matches the current table's code keep their existing reference
        // untouched.
        for (int i = 0; i < EntryRegistry.entries.size(); i++) {
            ConstantEntry ce = (ConstantEntry) EntryRegistry.entries.elementAt(i);

            // Entries not bound to the current table are re-resolved through the registry
            if (ce.id != ConstantTable.table().code) {
                ce.table = EntryRegistry.lookup(ce.id);
            }
        }
    }

    public static void clear(int id) {
        for (int i = 0; i < EntryRegistry.entries.size(); i++) {
            ConstantEntry ce = (ConstantEntry) EntryRegistry.entries.elementAt(i);

            // Only the first entry with this id loses its table; the early return leaves later
            // duplicates bound.
            if (ce.id == id) {
                ce.table = null;
                return;
            }
        }
    }
}
