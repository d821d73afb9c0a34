/*
 * Public mutable holder for three arrays, a creation time in milliseconds and a counter starting
 * at zero.
 */
package app;

public final class Store
{
    public short[] buffer;
    public Entry[] entries;
    public Record[] items;
    public long startedAt;
    public long counter;
    
    public Store() {
        this.startedAt = System.currentTimeMillis();
        this.counter = 0L;
    }
}
