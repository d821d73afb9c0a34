/*
 * Contract for components driven by update, reset and render calls plus a callback.
 */
package game;

public interface Updatable
{
    void update();

    void reset();

    void setCallback(Callback callbackHandler);

    void render();
}
