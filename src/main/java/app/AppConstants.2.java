/*
 * Builds node records in two ways and keeps each node's entry binding in step with a registry.
 * Both constructors turn a tag from 0 to 6 into a fixed mark value. The first stores an index and
 * count. The second stores a code and flag and resolves the entry. Static helpers walk
 * Registry.items to re-resolve or clear entries.
 */
package app;

public final class AppConstants {
    public String label;
    public short mark;
    public int code;
    public Entry entry;
    public boolean enabled;
    public int index;
    public int count;
    
    /**
     * This form sets no code, entry or enabled flag, so they keep their defaults of 0, null and
     * false.
     */
    public AppConstants(final byte tag, final int idx, final String data, final int cnt) {
        // A tag outside 0 to 6 matches no case, so mark keeps its default of 0; for example, tag 7
        // gives mark 0.
        switch (tag) {
            case 0: {
            	mark = 647;
                break;
            }
            case 1: {
                mark = 1182;
                break;
            }
            case 2: {
                mark = 1181;
                break;
            }
            case 3: {
            	mark = 643;
                break;
            }
            case 4: {
            	mark = 645;
                break;
            }
            case 6: {
            	mark = 1119;
                break;
            }
            case 5: {
            	mark = 676;
                break;
            }
        }
        this.label = data;
        this.index = idx;
        this.count = cnt;
    }

    public AppConstants(final int id, final byte tag, final String data, final boolean flag) {
        this.code = id;
        this.enabled = flag;
        switch (tag) {
            case 0:  { mark = 647;  break; }
            case 1:  { mark = 1182; break; }
            case 2:  { mark = 1181; break; }
            case 3:  { mark = 643;  break; }
            case 4:  { mark = 645;  break; }
            case 5:  { mark = 676;  break; }
            case 6:  { mark = 1119; break; }
        }
        this.label = data;
        // When the code equals the default entry's code, the default entry is bound directly and
        // Registry.lookup is not called.
        if (id == Entry.defaultEntry().code) {
            this.entry = Entry.defaultEntry();
        } else {
            this.entry = Registry.lookup(id);
        }
    }
    
    // Re-resolves the entry of every registered node not bound to the default entry.
      public static void refreshAll() {
        for (int i = 0; i < Registry.items.size(); ++i) {
            // Every element of Registry.items must be an instance of this class, or this cast
            // throws ClassCastException.
            final AppConstants node = (AppConstants)Registry.items.elementAt(i);
            // Nodes holding the default code are skipped, which keeps the direct binding the
            // constructor gave them.
            if (node.code != Entry.defaultEntry().code) {
                node.entry = Registry.lookup(node.code);
            }
        }
    }
    
    // Clears the entry of the first registered node with the given code.
        public static void clearByCode(final int id) {
        for (int i = 0; i < Registry.items.size(); ++i) {
            final AppConstants node = (AppConstants)Registry.items.elementAt(i);
            if (node.code == id) {
                node.entry = null;
                break;
            }
        }
    }
}
