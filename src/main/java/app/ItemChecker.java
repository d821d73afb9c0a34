/*
 * When run, this looks up the active registry for the index this instance was built with and
 * counts the empty queue slots and the waiters for that index. If the shared static pending flag
 * is set, it sends signal 4 to the client, releases each entry owned by that index through the
 * manager, and clears the flag.
 */
package app;

public final class ItemChecker implements Runnable {
    public static boolean pending = false;
    private int index;

    static {
        Static.regClass(11);
        cinitclone();
    }

    ItemChecker(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        Entry[] items = Registry.active().entries;
        int null_items_len = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                null_items_len++;
            }
        }
        Registry.requestsFor(index).size();
        int ra_len = Registry.waitersFor(index).size();
        Entry[] items1 = Registry.active().queue;
        // Count the empty slots of the queue
        int null_items_len1 = 0;
        for (int i = 0; i < items1.length; i++) {
            if (items1[i] == null) {
                null_items_len1++;
            }
        }
        // All three conditions must hold. For example, pending true with one waiter and two empty
        // queue slots triggers the release, while zero waiters skips it and leaves pending set for
        // a later run.
        if (ItemChecker.pending && ra_len > 0 && null_items_len1 > 0) {
            Client.instance().signal(4);
            for (int idx = 0; idx < Registry.active().entries.length; idx++) {
                Entry item = Registry.active().entries[idx];
                if (item != null && item.owner == index) {
                    Manager.instance().release(item.id);
                }
            }
            ItemChecker.pending = false;
        }
    }

    public static void cinitclone() {
    }

    public static void clears() { pending = false; }
}
