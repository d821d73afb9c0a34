package app.io;

/**
 * What the chat bar (NetClient) was opened for: it gets the typed text with whom it goes to, and
 * is told when the bar closes.
 */
public interface ChatTarget {
    void send(String text, String to);

    void cancel();
}
