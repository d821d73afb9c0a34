/*
 * Plain mutable record of public fields, with no methods or validation.
 */
package app.io;

public final class Header {
    public String label;

    public int length;
    public String[] names;
    public Entry[] entries;
    public byte flags;
    public int total;
    public int version;
}
