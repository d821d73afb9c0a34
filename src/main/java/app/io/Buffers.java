/*
 * Public mutable state holder; its three arrays start null until assigned.
 */
package app.io;

public final class Buffers {
    public long counter = 0L;
    public Slot[] slots;
    public Entry[] entries;
    /**
     * Set once per instance at construction, in epoch milliseconds.
     */
    public long startTime = System.currentTimeMillis();
    public short[] codes;
}
