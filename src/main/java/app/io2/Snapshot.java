/*
 * Holds a named record of two short dimensions, counters, a label and a payload, stamped with its
 * creation time.
 */
package app.io2;

public final class Snapshot {

    public String name = "";
    public short sizeY, sizeX;
    public int count = -1;
    public String label;
    public Payload payload = new Payload();
    public long createdAt;
    public int index = -1;
    public int limit = -1;
    public byte mode;

    /**
     * Takes Y before X; every field initializer above is overwritten here, so a null sub leaves
     * payload null.
     */
    public Snapshot(String name, byte mode, short sizeY, short sizeX, int count, String label, Payload sub, int index, int limit) {
        this.name = name;
        this.sizeY = sizeY;
        this.sizeX = sizeX;
        this.count = count;
        this.label = label;
        this.payload = sub;
        this.index = index;
        this.limit = limit;
        // Epoch milliseconds from the wall clock.
        createdAt = System.currentTimeMillis();
        this.mode = mode;
    }
}
