package app.io5;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Background task that owns the socket lifecycle for a gateway.
 */
public final class SocketTask implements Runnable {

  private final Gateway gateway;
  private final String url;

  public SocketTask(final Gateway gateway, final String url) {
    super();
    this.gateway = gateway;
    this.url = url;
  }

  // ── Entry point ──────────────────────────────────────────────────────

  /**
   * Opens the socket connection and its input and output streams, and
   * starts the gateway's worker threads.
   */
  @Override
  public final void run() {
    // Any exception in this block, including a failed open, goes to the catch, which resets shared
    // state, reports the error and closes pending only when it is non-null.
    try {
      // Instantiate and register a new reader
      Gateway.register(
          this.gateway,
          new Thread(new ReaderTask(this)));

      // Start reading
      Gateway.readerThread(this.gateway).start();

      // Start timing
      this.gateway.startTime = System.currentTimeMillis();

      // It's running
      this.gateway.running = true;

      // Make connection
      this.gateway.connected = true;
      // If the opened connection is not a SocketConnection, the cast throws and is handled like a
      // failed open.
      this.gateway.connection = (SocketConnection) Connector.open(this.url);
      this.gateway.output = this.gateway.connection.openDataOutputStream();
      this.gateway.input = this.gateway.connection.openDataInputStream();

      // Create and start the read/write loops
      Gateway.attachReadLoop(
          this.gateway,
          new Thread(Gateway.readLoop(this.gateway)));
      Gateway.attachWriteLoop(
          this.gateway,
          new Thread(Gateway.writeLoop(this.gateway)));
      // Both loop threads start only after the connection and both streams exist.
      Gateway.readLoopThread(this.gateway).start();
      Gateway.writeLoopThread(this.gateway).start();

      // Queue a timestamped payload
      Gateway.enqueue(
          this.gateway,
          System.currentTimeMillis(),
          new Payload((byte) -27));

      // Clear the running flag
      this.gateway.running = false;

      // Flush pending
      this.gateway.pending.flush();
    } catch (final Exception exception) {
      // Reset shared state
      ErrorHandler.reset();

      // Error
      this.gateway.error();

      // Close pending (if any)
      if (this.gateway.pending != null)
        this.gateway.pending.close();
    }
  }
}
