package app.io10;

public final class Store {
	public Slot[] slots;
	public byte[] raw;
	public byte[][] blocks;
	public int offset;
	public int count;
	public boolean ready;
	public byte[] payload;
	public Cache cache = new Cache();

	public Store() {
		new Cache();
		// Four block slots, each null until assigned.
		this.blocks = new byte[4][];
		this.ready = false;
	}

}
