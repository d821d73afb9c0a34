/*
 * Walks indices 0 to 29, assigning each unselected index a slot near a found target and waiting
 * until State selects it; stops early once a qualifying particle exists.
 */
package b;

public final class Spinner
  implements Runnable
{
  @Override
  public final void run() {
    for (int spinId = 0; spinId < 30; spinId++) {
      if (State.selectedIndex != spinId)
      {
        Target s = World.find(13);
        if (s != null) {
          // Move to the target when it is more than 22 units away on either axis.
          int dx = Math.abs(s.x - Target.current().x);
          if ((dx > 22) ||
            (Math.abs(s.y - Target.current().y) > 22)) {
            Target.moveTo(s.x, s.y);
          }
          Slots.getInstance().assign(spinId, -1);
          State.update();
          try
          {
            // Polls every millisecond; an interrupt ends the wait and continues to the next index.
            while (State.selectedIndex != spinId) {
              Thread.sleep(1L);
            }
          }
          catch (InterruptedException localInterruptedException) {}
        }
      }
      // This scan runs after every index, even when no slot was assigned.
      for (int id = 0; id < World.particles.size(); id++)
      {
        Particle particle = (Particle)World.particles.elementAt(id);
        if ((particle.active) && (particle.amount > 0) && (particle.flags != 0)) {
          return;
        }
      }
    }
  }
}
