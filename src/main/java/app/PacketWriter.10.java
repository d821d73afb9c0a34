package app;

public final class PacketWriter implements Runnable {
  private final PacketSource source;

  public PacketWriter(PacketSource source) {
    this.source = source;
  }

  @Override
  public final void run() {
    int i = 0;

    try {
      // Stops as soon as the queue is empty or the pending item is no longer a packet
      for (; i < source.count
          && Queue.size() > 0
          && Dispatcher.pending instanceof Packet; i++) {
        Encoder.current().write(source.payload);
        // Pauses one millisecond between writes; an interrupt during the pause ends all remaining
        // writes.
        Thread.sleep(1L);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
