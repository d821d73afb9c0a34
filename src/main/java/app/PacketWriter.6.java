/*
 * Holds offsets, lengths, index and idle-timeout counters for one writer; class loading runs a
 * one-time static setup, and each new instance starts enabled with every other field at its
 * default.
 */
package app;

public final class PacketWriter {

	static PacketWriter instance;
	private boolean active;
	private int offA;
	private int offB;
	public int offC;
	public int offD;
	private int lenC;
	private int totalCount;
	public int flush;
	public int offE;
	public int lenD;
	private boolean enabled;
	private int indexD;
	private int indexCoordX;
	public int indexCoordY;
	private int[] coordBuffer = new int[3];
	private int indexMisc;
	private int misc2;
	private int misc1;
	private int miscLimit;
	private int idleTimer;
	private int idleTimeout;
	private int idleCount;
	private boolean timedOut;
	public int state;

	static {
		Static.regClass(42);
		cinitclone();
	}

	public PacketWriter() {
		// The only field set explicitly; active and timedOut stay false.
		this.enabled = true;
	}

}
