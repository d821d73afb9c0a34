package game;

/**
 * An event handler interface.
 */
public interface Handler {
    void onStart();

    /**
     * @param event The event to handle
     */
    void onEvent(GameEvent event);

    void onStop();

    void onReset();
}
