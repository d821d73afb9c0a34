/*
 * Mutable holder of public int positions and markers, where flag and mark default to zero.
 */
package h;

public final class Cursor {

	public int start, end;

	public int flag, mark;

	public int limit = 0, index;

	public Cursor() {
		this.flag = 0;
		this.mark = 0;
	}

	public Cursor(int flag, int mark) {
		this.flag = flag;
		this.mark = mark;
	}
}
