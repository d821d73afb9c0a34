/*
 * Mutable holder with no logic, grouping images, entries, byte tables, items and small flag
 * values.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Resources {
    public int count;
    /**
     * Only mode gets an explicit initial value, zero.
     */
    public byte mode = 0;
    public byte level;
    public byte flags;
    public Image[] images;
    public Entry[] entries;
    public short code;
    public byte[] payload;
    public byte[][] tables;
    public String label;
    public Item[] items;
    public byte kind;
}
