/*
 * Plain holder of public snapshot fields; it has no methods.
 */
package app;

public final class SnapshotData {
    public String title;
    public String[] names;
    public Entry[] entries;
    public int count;
    public int index;
    public int limit;
    public byte flags;
}
