/*
 * Runnable bound to one slot index that counts null slots in the registry's entries array and
 * queries filtered lists for its index. When the static dirty flag is set, it limits the screen to
 * 4, removes from the scene every item in its slot, and clears the flag.
 */
package app;

public final class Worker implements Runnable
{
    public static boolean dirty;
    private int index;
    
    static {
        Static.regClass(11);
        cinitclone();
    }
    
    Worker(final int index) {
        this.index = index;
    }
    
    @Override
    public final void run() {
        final Item[] items = Registry.get().items;
        int n = 0;
        for (int i = 0; i < items.length; ++i) {
            if (items[i] == null) {
                ++n;
            }
        }
        Registry.filterItems(this.index).size();
        final int size = Registry.filterEntries(this.index).size();
        final Item[] entries = Registry.get().entries;
        int n2 = 0;
        for (int j = 0; j < entries.length; ++j) {
            if (entries[j] == null) {
                ++n2;
            }
        }
        // Removal needs all three conditions: the flag is set, the filtered entry list has a
        // positive size, and at least one entries slot is null.
        if (Worker.dirty && size > 0 && n2 > 0) {
            Screen.get().setLimit(4);
            for (int k = 0; k < Registry.get().items.length; ++k) {
                final Item item = Registry.get().items[k];
                // Null slots are skipped, and only items whose slot equals this index are removed.
                if (item != null && item.slot == this.index) {
                    Scene.get().remove(item.id);
                }
            }
            Worker.dirty = false;
        }
    }
    
    public static void cinitclone() {}
    
    public static void clears() {
        Worker.dirty = false;
    }
}
