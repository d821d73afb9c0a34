package app;

public final class Tracker {

	static Tracker  instance;

	private int     countA;
	/**
	 * Each instance gets its own three-slot array.
	 */
	private int[]   buffer     = new int[3];
	public int      scaleA;
	public int      limitC;
	private int     indexA;
	private int     sizeA;
	public int      scaleB;
	public int      valueH;
	private boolean ready;
	public int      limitA;
	private int     countF;
	public int      totalA;

	private int     countG;
	public int      limitB;
	private int     offsetB;

	private int     countB;
	private int     countD;
	private int     countE;
	private int     indexB;
	private int     sizeB;
	private int     offsetA;
	private boolean enabled;
	private boolean flagC;
	private int     countC;


	static {
		Static.regClass(42);
		cinitclone();
	}	
	
	
	public Tracker() {
		// Only enabled starts true here; ready and flagC stay false, and every int field starts at
		// zero.
		enabled = true;
	}	
}
