/*
 * Reads the weight of the entry at index in code's entries array.
 */
package io;

public final class Slot {

    public int index;
    public Link link;
    public boolean ready;
    public Pool pool;
    public Code code;

    public final int value() {

        return code.entries[index].weight;
    }
}
