/*
 * Plain mutable container for sprite images, frames, parts and raw byte data, with no behaviour of
 * its own.
 */
package g;

import javax.microedition.lcdui.Image;

public final class SpriteData {

	public int frameCount;
	public Image[] images;
	public byte[] data;
	public Frame[] frames;
	public byte modeA = 0x00, modeB, modeC;
	public byte mode;
	public Part[] parts;
	public String label;
	public short offset;
	public byte[][] table;

}
