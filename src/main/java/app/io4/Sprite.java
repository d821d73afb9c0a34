/*
 * Mutable record with public fields grouping images, frames, rectangles and byte tables under an
 * id.
 */
package app.io4;

import javax.microedition.lcdui.Image;

import app.Rect;

public final class Sprite {
    public int id;
    public String name;
    public Image[] images;
    public short delay;
    public byte flags;
    public byte kind;
    public byte mode;
    public byte code;
    public Rect[] windows;
    public byte[] data;
    public byte[][] tables;
    public Frame[] frames;

    public Sprite() {
        // Explicit zero equals the default byte value.
        this.flags = (byte) 0;
    }
}
