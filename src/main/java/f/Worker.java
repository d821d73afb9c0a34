/*
 * Walks steps 0 to 29, moving Engine.currentStep to each in turn: when it differs and actor 13
 * exists, it may recenter on that actor, selects the step, refreshes and waits until the engine
 * reports it. It returns early once any unit in World.units is active, alive and of nonzero type.
 */
package f;

public final class Worker
implements Runnable {
    @Override
    public final void run() {
        for (int step = 0; step < 30; step++) {
            if (Engine.currentStep != step) {
                Actor target = World.findActor(13);
                if (target != null) {
                    // only when the target is more than 22 units from the player on either axis
                    if (Math.abs(target.x - Actor.getPlayer().x) > 22
                            || Math.abs(target.y - Actor.getPlayer().y) > 22) {
                        Actor.focusOn(target.x, target.y);
                    }
                    Controller.getInstance().select(step, -1);
                    Engine.refresh();
                    try {
                        // Polls every millisecond; an interrupt ends only this wait, and the step
                        // loop carries on.
                        while (Engine.currentStep != step) {
                            Thread.sleep(1L);
                        }
                    } catch (InterruptedException e) {}
                }
            }
            for (int i = 0; i < World.units.size(); i++) {
                Unit unit = (Unit) World.units.elementAt(i);
                if (unit.active && unit.health > 0 && unit.type != 0) {
                    return;
                }
            }
        }
    }
}
