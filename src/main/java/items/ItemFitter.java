/*
 * Clamps the stored index into Items.list and selects that entry, then, even after a failure, runs
 * garbage collection, refreshes the display if enabled, and marks the worker finished.
 */
package items;

public final class ItemFitter
  implements Runnable
{
  private final int index;
  
  public ItemFitter(int index)
  {
    this.index = index;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // keep the index inside the bounds of the list
      int index = this.index;
      if (index < 0) {
        index = 0;
      }
      if (index >= Items.list.size()) {
        // With an empty list this gives -1.
        index = Items.list.size() - 1;
      }
      Items.select(index);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    System.gc();
    if (Settings.getInstance().enabled)
    {
      Display.getInstance().refresh();
    }
    Worker.finish();
    Worker.running = false;
  }
}
