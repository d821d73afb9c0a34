/*
 * Callback contract with two hooks: an event carrying two strings, and a start notification.
 */
package f;

public interface Listener {
    void onEvent(String auth, String code);

    void onStart();
}
