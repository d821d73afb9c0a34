/*
 * Holds a label, start and end short codes, and an enabled flag, all public and mutable.
 */
package model;

public final class Entry
{
    public boolean enabled = false;
    public short startCode;
    public short endCode;
    public String label;
    
    /**
     * New entries start disabled, since the constructor leaves enabled at its false initializer.
     */
    public Entry(
        String label,
        short startCode, short endCode)
    {
        this.startCode = startCode;
        this.endCode = endCode;
        this.label = label;
    }
}
