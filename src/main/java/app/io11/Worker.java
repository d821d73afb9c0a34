/*
 * Steps through slots 0 to 29, and for each inactive slot where the actor under 13 is present,
 * moves to it if needed, marks the slot and waits for the session to make it active. After each
 * slot, the run ends early once any active entity with positive health has a nonzero state.
 */
package app.io11;

public final class Worker
        implements Runnable {
    @Override
    public final void run() {
        for (int counter = 0; counter < 30; counter++) {
            // Slots that are already active skip the move and the wait, and go straight to the
            // entity scan.
            if (Session.activeIndex
                    != counter) {
                Actor bounds = Registry.find(13);
                if (bounds != null) {
                    // Move the actor back when it is too far from the current one
                    if (Math.abs(bounds.posX
                            - Actor.current().posX)
                            > 22
                            || Math.abs(bounds.posY
                            - Actor.current().posY)
                            > 22) {
                        Actor.moveTo(bounds.posX,
                                bounds.posY);
                    }
                    // Each visited slot gets -1, then the session is refreshed and the worker
                    // waits until Session.activeIndex is that slot.
                    Display.getInstance()
                            .assign(counter,
                            -1);
                    Session.update();
                    try {
                        // This polls every millisecond with no timeout. An interrupt leaves the
                        // wait, and the loop goes on to the scan.
                        while (Session.activeIndex != counter) {
                            Thread.sleep(1L);
                        }
                    } catch (InterruptedException e) {}
                }
            }
            for (int index = 0; index
                    < Registry.entries.size(); index++) {
                Entity bounds = (Entity) Registry.entries.elementAt(index);
                if (bounds.active
                        && bounds.health
                        > 0
                        && bounds.state
                        != 0) {
                    return;
                }
            }
        }
    }
}
