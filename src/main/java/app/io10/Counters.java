package app.io10;

public final class Counters {
	/**
	 * Four independent counters, each starting at zero.
	 */
	public int first;
	public int second;
	public int third;
	public int fourth;

}
