/*
 * Steps through indices 0 to 29, switching Registry to each index it is not already on and waiting
 * for the switch, then stops early once any slot in Store.slots is ready with a positive count and
 * nonzero mode.
 */
package g;

public final class PollingTask implements Runnable {

    @Override
    public final void run() {
        for (int pr = 0; pr < 30; pr++) {
            if (Registry.current != pr) {
                Entry ch = Store.lookup(13);
                // When entry 13 is absent, no switch is made for this index.
                if (ch != null) {
                    // Record the entry when it has drifted too far from the current one
                    if (Math.abs(ch.timeA - Entry.now().timeA) > 22
                            || Math.abs(ch.timeB - Entry.now().timeB) > 22) {
                        Entry.record(ch.timeA, ch.timeB);
                    }
                    Tasks.queue().schedule(pr, -1);
                    Registry.refresh();
                    try {
                        // Waits in 1 ms sleeps; an interrupt ends the wait and moves on to the
                        // slot scan.
                        while (Registry.current != pr) {
                            Thread.sleep(1L);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
            for (int i = 0; i < Store.slots.size(); i++) {
                Slot sl = (Slot) Store.slots.elementAt(i);
                if (sl.ready && sl.count > 0 && sl.mode != 0) {
                    return;
                }
            }
        }
    }
}
