/*
 * Holds one packet's header fields and payload as public mutable fields, stamping the wall-clock
 * creation time when built.
 */
package app;

public final class PacketWriter
{
    public String title = "";
    public byte kind;
    public short mode, flags;
    /**
     * These -1 and empty defaults are replaced by the constructor's arguments.
     */
    public int size = -1;
    public String name = "";
    public Payload payload = new Payload();
    public int start = -1, end = -1;
    public long time;

    public PacketWriter(String title, byte kind, short mode, short flags, int size, String nm, Payload payload,
		      int start, int end)
    {
	this.title = title;
	this.mode = mode;
	this.flags = flags;
	this.size = size;
	this.name = nm;
	this.payload = payload;
	this.start = start;
	this.end = end;
	// Set here rather than passed in, as milliseconds since the epoch.
	this.time = System.currentTimeMillis();
	this.kind = kind;
    }
}
