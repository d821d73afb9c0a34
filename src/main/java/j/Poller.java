/*
 * Runs as a background task that steps a session index from 0 to 29, requesting each index not
 * already current and stopping early once an active item with a positive count and a nonzero type
 * exists.
 */
package j;

public final class Poller
        implements Runnable {

    @Override
    public final void run() {
        for (int i = 0; i < 30; i++) {
            if (Session.current != i) {
                // If entity 13 is missing, index i gets no request.
                Entity point = World.getEntity(13);
                if (point != null) {
                    // Move closer first when the entity is too far from the player
                    if (Math.abs(point.x - Entity.getPlayer().x) > 22 || Math.abs(point.y - Entity.getPlayer().y) > 22) {
                        Entity.moveTo(point.x, point.y);
                    }
                    Client.getInstance().request(i, -1);
                    Session.update();
                    try {
                        // Waits in 1 ms sleeps until the session reports index i, and an interrupt
                        // silently ends the wait.
                        while (Session.current != i) {
                            Thread.sleep(1);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Stop as soon as a matching item is present
            for (int i2 = 0; i2 < World.items.size(); i2++) {
                Item item = (Item) World.items.elementAt(i2);
                if (item.active && item.count > 0 && item.type != 0) {
                    return;
                }
            }
        }
    }
}
