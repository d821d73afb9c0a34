package app;

/**
 * Implementations receive Message items one at a time through accept.
 */
public interface Sink {
  void reset();

  void accept(Message item);

  void clear();

  void close();
}
