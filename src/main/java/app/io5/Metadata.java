/*
 * Plain mutable holder of a label, tags, a kind byte, counters and entries.
 */
package app.io5;

public final class Metadata {

    public String label;
    public String[] tags;
    public byte kind;
    public int total;
    public int count;
    public int index;

    public MetadataEntry[] entries;
}
