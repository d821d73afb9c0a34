/*
 * Holds a mutable low/high range whose limit starts at high, with retries preset to 3.
 */
package c;

public final class Bounds {
    public int low;
    public int high;
    public int limit;
    public int retries;
    public boolean done;

    public Bounds(int low, int high) {
        this.retries = 3;
        this.low = low;
        this.high = high;
        this.limit = high;
        this.done = false;
    }
}
