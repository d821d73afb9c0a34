/*
 * Public mutable holder for key state, entries, salt, IV and block buffers; the constructor sets
 * keyState, a four-slot blocks array and ready to false.
 */
package app;

public final class State {
    public KeyState keyState = new KeyState();
    public Entry [] entries;
    public boolean ready;
    public int length;
    public byte [] salt;
    public int offset;

    public State() {

        final KeyState localItem = new KeyState();

        blocks = new byte [4][];
        ready = false;

    }

    public byte [] iv;
    public byte [][] blocks;
}
