/*
 * Plain mutable holder with only public fields and no methods: image frames, entries, items, byte
 * tables and small numeric settings.
 */
package h;

import javax.microedition.lcdui.Image;

public final class Sprites {
    public Entry[] entries;
    public Image[] frames;
    public byte tag;
    public byte level;
    public byte[] data;
    public byte kind;
    public byte mode = 0;
    public int id;
    public byte[][] table;
    public short delay;
    public Item[] items;
    public String label;

}
