package app.io;

/// Background task. Passes the index, clamped to the bounds of the store, to the store.
public final class IndexClampTask implements Runnable {
  private final int index;


  public IndexClampTask(final int n) {
    index = n;
  }


  @Override public final void run() {
    try {
      int i = index;
      if (i < 0) i = 0;
      // An empty store sets the index to -1 here, since the upper clamp runs after the lower one.
      if (i >= Store.entries.size()) i = Store.entries.size() - 1;
      Store.removeAt(i);
    }
    catch (final Exception e) {
      e.printStackTrace();
    }
    // Runs even when the removal threw.
    System.gc();
    if (Monitor.instance().active) Tasks.current().shutdown();
    Flags.reset();
    Flags.busy = false;
  }
}
