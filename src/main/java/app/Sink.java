package app;

import app.io.PacketStreams;

/**
 * Network listener: clear when connected, accept for each message, close when the connect
 * failed, reset when the connection dropped. Implementations receive messages one at a time.
 */
public interface Sink {
  void reset();

  void accept(PacketStreams item);

  void clear();

  void close();
}
