/*
 * Holds thirteen public int counters as plain fields with no behaviour; each starts at zero and
 * callers update them directly.
 */
package app.io;

public final class Counters {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    public int eighth;
    public int ninth;
    public int tenth;
    public int eleventh;
    public int twelfth;
    public int thirteenth;
}
