/*
 * Plain holder of public fields grouping images, raw bytes, byte tables, frames and segments, with
 * no behavior of its own.
 */
package f;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    public int width;
    public byte mode = 0;
    public byte[] data;
    public byte level;
    public Image[] images;
    public short offset;
    public byte code;
    public byte[][] tables;
    public byte kind;
    public String title;
    public Frame[] frames;
    public Segment[] segments;
}
