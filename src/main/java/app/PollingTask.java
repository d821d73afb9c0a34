package app;

public final class PollingTask implements Runnable {
  private final Owner owner;

  public PollingTask(Owner owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    int i = 0;
    try {
      // Dispatch at most owner.limit times while work is pending and the current state is a Blob.
      for (; i < owner.limit && Hub.pending() > 0 && State.current instanceof Blob; i++) {
        Dispatcher.get().dispatch(owner.payload);
        // Pause 1 ms between dispatches; an interrupt here ends the loop and skips the remaining
        // dispatches.
        Thread.sleep(1);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
