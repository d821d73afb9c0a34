/*
 * Holds three mutable public ints; the two-argument constructor leaves third at zero.
 */
package i;

public final class IntTriple {
	public int first;
	public int second;
	public int third;

	public IntTriple(int x, int y) {
		first = x;
		second = y;
	}

	public IntTriple(int x, int y, int width) {
		first = x;
		second = y;
		third = width;
	}

}
