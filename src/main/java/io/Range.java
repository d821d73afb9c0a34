/*
 * Mutable holder of six public ints; constructors set only start and end, leaving the others at
 * zero.
 */
package io;

public final class Range {
	public int start;
	public int end;
	public int first;
	public int last;
	public int count;
	public int mode = 0;

	public Range() {
		this.start = 0;
		this.end = 0;
	}
	public Range(int start, int end) {
		this.start = start;
		this.end = end;
	}
}
