/*
 * Plain holder of four public int fields, each starting at zero.
 */
package app;

public final class Counters {
    public int first;
    public int second;
    public int third;
    public int fourth;
}
