/*
 * Callback contract whose implementers redraw on refresh and receive two-string messages.
 */
package app;

public interface Listener {
    void refresh();

    void onMessage(String first, String second);
}
