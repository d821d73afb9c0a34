/*
 * Stores a rectangle's four edge coordinates as public, mutable shorts.
 */
package e;

public final class Rect {
	public short left;
	public short top;
	public short right;
	public short bottom;

	public Rect(short left, short top, short right, short bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
