package app.io5;

public final class Range {

	/**
	 * Shared by every Range, so one entry's state gates isInRange for all instances at once.
	 */
	public static CacheEntry cache;

	// ** public properties ----------------------------------------

	public int upper;
	public int count = 0;
	public int start;
	public byte flag = 0;

	public int end;

	// ** instance methods -----------------------------------------

	public Range(int i, int i1) {
		start = i;
		end = i1;
	}

	// True when (start, end) lies inside the viewport, with 30 extra units
	// allowed below it, and the cached entry is absent or not in state 8.
	public final boolean isInRange() {
		boolean z;
		if (start >= Viewport.left
				&& start <= Viewport.left + Viewport.width
				&& end >= Viewport.top
				&& end <= Viewport.top + Viewport.height + 30
				&& (cache == null || cache.state != 8)) {
			z = true;
		} else {
			z = false;
		}
		return z;
	}

	public static void cinitclone() {

	}

	public static void clears() {
		// With no cache, isInRange decides on the viewport bounds alone.
		cache = null;
	}

	static {
		Static.regClass(55);
		cinitclone();
	}

}
