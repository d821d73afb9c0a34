/*
 * Public mutable record bundling a label, cells, frames, icon images and raw byte data, with no
 * behavior of its own.
 */
package game;

import javax.microedition.lcdui.Image;

public final class AssetBundle {
    public String label;
    public Cell[] cells;
    public Frame[] frames;
    public Image[] icons;
    public byte[][] table;
    public byte[] payload;
    public byte flag;
    public byte slot;
    public byte layer;
    public byte mode = 0;
    public int version;
    public short count;
}
