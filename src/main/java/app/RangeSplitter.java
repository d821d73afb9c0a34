/*
 * Records split parameters and derives a non-negative limit, then applies them to a Surface by
 * planning a split and shifting the surface's offset by this object's span.
 */
package app;

public final class RangeSplitter {

	public final void configure(int f, int v, int x, int y, int p1, int p2, boolean left, int depth) {
		this.offsetA = x;
		this.offsetB = y;
		this.count = v;
		this.sizeA = p1;
		this.sizeB = p2;
		this.flip = left;
		this.total = depth;

		// Only one limit is recomputed per call, so the other keeps its earlier value. For
		// example, f=3, v=4, p1=20 gives limit 12-20=-8, which is clamped to 0.
		if (left) {
			this.limitFlip = f * v - p2;
		} else {
			this.limit = f * v - p1;
		}

		if (this.limitFlip < 0) {
			this.limitFlip = 0;
		}

		if (this.limit < 0) {
			this.limit = 0;
		}
	}

	public final void configure(Surface left) {
		Surface splitter = left;
		splitter.planSplit(offsetA, offsetB, sizeA, sizeB - 1);
		// Cancel the surface's current offset, then shift by this span.
		splitter.configure(-splitter.configure(), -splitter.limit());
		splitter.configure(-spanLeft, -spanRight);
	}

	public final void split(Surface splitter, int block, int entropy, int regression, int iterations) {
		// This works like configure(Surface) but uses caller-supplied values, and the final
		// argument is passed reduced by one.
		splitter.planSplit(block, entropy, regression, iterations - 1);
		// Cancel the surface's current offset, then shift by this span.
		splitter.configure(-splitter.configure(), -splitter.limit());
		splitter.configure(-spanLeft, -spanRight);
	}
}
