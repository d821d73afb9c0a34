/*
 * Stores packet fields and passes the value to the layout font's wrap at a width chosen from the
 * display size, keeping the result in values.
 */
package net;

public final class PacketWriter {
	public String label;
	public short code;
	public int id;
	public String name;
	public int count;
	public String[] values;

	public PacketWriter(int id, String name, String value, short code, int count, String label) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.count = count;
		this.label = label;
		// Width 176 holds unless the display height is exactly 128 or its width is at most 208; a
		// 240x128 display, for example, gets 100.
		int mode = 176;
		// small displays get a narrower layout
		if (Display.height == 128 || Display.width <= 208)
			mode = 100;
		values = TextLayout.font.wrap(value, mode);
	}
}
