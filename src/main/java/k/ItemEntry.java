/*
 * Holds one item's values as public, mutable fields with no behavior, so any code that has a
 * reference can read or change them without checks.
 */
package k;

public final class       ItemEntry {
    /**
     * As a signed byte, this holds eight bits but reads as a number from -128 to 127.
     */
    public byte                                                                                                                       flags;
    public int                                                                                                                        index;
    public int                                                                                                                        weight;
    public int                                                                                                                        count;
    public String                                                                                                                     title;
    /**
     * Both arrays start as null, not empty, until assigned.
     */
    public String[]                                                                                                                   tags;
    public ItemPart[]
    parts;
}
