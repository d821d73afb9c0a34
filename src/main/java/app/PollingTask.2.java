package app;

public final class PollingTask
  implements Runnable
{
  @Override
  public final void run()
  {
    for (int i = 0; i < 30; i = i + 1)
    {
      if (Sources.count != i)
      {
        Node node = Registry.lookup(13);
        if (node != null)
        {
          // Reports only when either axis drifts more than 22 from a fresh measurement.
          if ((Math.abs(node.x - Node.measure().x) > 22) || (Math.abs(node.y - Node.measure().y) > 22)) {
            Node.report(node.x, node.y);
          }
          Outbox.open().send(i, -1);
          Sources.reset();
          try
          {
            Thread.sleep(1L);
          }
          catch (InterruptedException ignored) {}
        }
      }
      for (int j = 0; j < Registry.pending.size(); j = j + 1)
      {
        Slot slot = (Slot)Registry.pending.elementAt(j);
        if ((slot.flag) && (slot.count > 0) && (slot.level != 0)) {
          // Returns from run itself, ending all remaining polling rounds.
          return;
        }
      }
    }
  }
}
