package app.io8;

/** Callback interface with three lifecycle methods and one item-delivery method.
*/
public interface Listener {
    void reset();

    /**
     * Receives one item; the other three methods take no arguments.
     */
    void accept(ListenerItem item);

    void close();

    void flush();
}
