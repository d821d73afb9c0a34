/*
 * Holds public mutable fields only, with no methods, defaults or validation.
 */
package app;

public final class Index {
    public String name;
    public int count;
    public String[] lines;
    public byte flag;
    public int hash;
    public Entry[] entries;
    public int length;
}
