/*
 * Plain data holder for one item, with public mutable fields and no methods; callers read and
 * write its state directly.
 */
package k;

import javax.microedition.lcdui.Image;

/**
 * Item description
 */
public final class ItemFitter {
    public int itemId;
    public String label;
    public short weight;
    public ItemSlot[] slots;
    public byte[] data;
    public ItemEntry[] entries;
    /**
     * Set to 0 explicitly, the same as the Java default for the other byte fields.
     */
    public byte flagA = 0;
    public byte flagB;
    public byte flagC;
    public byte mode;
    public Image[] icons;
    public byte[][] grid;

}
