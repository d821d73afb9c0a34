/*
 * Holds an entry's id, title, label, size and flags, and splits its text argument into wrapped
 * lines using the global text font.
 */
package app.io5;

public final class Item
{
	public int id;
	public String title;
	public String label;
	public int size;
	public String[] items;
	public short flags;
	
	public Item(final int id, final String title, final String string, final short flags, final int size,
			final String label) {
		this.id = id;
		this.title = title;
		this.flags = flags;
		this.size = size;
		this.label = label;
		int maxlen = 176;
		// Narrower wrap width on small screens
		if (Screen.width == 128 || Screen.height <= 208) {
			maxlen = 100;
		}
		// Only the wrapped lines are kept; the original string argument is not stored in any
		// field.
		this.items = Globals.textFont.wrapText(string, maxlen);
	}
}
