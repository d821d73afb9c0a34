/*
 * Holds one mutable record of public fields, whose constructor sets every field from its arguments
 * except the creation time.
 */
package model;

public final class Entry
{
    public String name = "";
    public short level;
    public short priority;
    public int offset = -1;
    public byte kind;
    public long createdAt;
    public String title;
    public Owner owner;
    public int index;
    public int limit;

    public Entry(final String name, final byte kind, final short level, final short priority, final int offset, final String title, final Owner owner, final int index, final int limit) {
        // These defaults are overwritten by the arguments below, so a null title or owner argument
        // stays null.
        this.title = "";
        this.owner = new Owner();
        this.index = -1;
        this.limit = -1;
        this.name = name;
        this.level = level;
        this.priority = priority;
        this.offset = offset;
        this.title = title;
        this.owner = owner;
        this.index = index;
        this.limit = limit;
        // Wall-clock milliseconds since the epoch, taken when the object is constructed.
        this.createdAt = System.currentTimeMillis();
        this.kind = kind;
    }
}
