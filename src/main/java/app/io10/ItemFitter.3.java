/*
 * Steps through slots 0 to 29, and for each slot not already selected, when World.findUnit(13)
 * returns a unit, recenters the view if needed, asks Display to select the slot, calls Game.update
 * and waits until Game.selectedSlot matches. After each slot it scans World.effects and stops the
 * whole run at the first active effect with remaining above zero and a nonzero kind.
 */
package app.io10;

public final class ItemFitter
        implements Runnable {
    @Override
    public final void run() {
        for (int i = 0; i < 30; i++) {
            if (Game.selectedSlot != i) {
                Unit unit = World.findUnit(13);
                if (unit != null) {
                    // recenter when the unit is more than 22 away from the player on either axis
                    if (Math.abs(unit.x - Unit.getPlayer().x) > 22
                            || Math.abs(unit.y - Unit.getPlayer().y) > 22) {
                        Unit.centerOn(unit.x,
                                unit.y);
                    }
                    Display.getInstance()
                            .select(i,
                            -1);
                    Game.update();
                    try {
                        // Polls every millisecond until the selection is applied; an interrupt
                        // ends the wait and goes on to the effect check.
                        while (Game.selectedSlot != i) {
                            Thread.sleep(1L);
                        }
                    } catch (InterruptedException e) {}
                }
            }
            // stop as soon as an active effect is pending
            for (int j = 0; j
                    < World.effects.size(); j++) {
                Effect effect = (Effect) World.effects.elementAt(j);
                if (effect.active
                        && effect.remaining
                        > 0
                        && effect.kind
                        != 0) {
                    return;
                }
            }
        }
    }
}
