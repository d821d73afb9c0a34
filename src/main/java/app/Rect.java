/*
 * Mutable rectangle of four public short fields, stored by the constructor as given without
 * validation.
 */
package app;

public final class Rect {
	public short x;
	public short y;
	public short width;
	public short height;
	
	public Rect (short x, short y, short width, short height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
