/*
 * Holds one mutable record of public fields, all assigned by the sole constructor, which also
 * stamps its creation time.
 */
package app;

public final class TrackingRecord {
    public String label = "";
    public short width;
    public short height;
    public int slot = -1;
    public String title = "";
    public Detail detail = new Detail();
    public int count = -1;
    public int index = -1;
    public byte flag;
    public long time;

    public TrackingRecord(String s,
            byte b, short w, short h, int i, String s1,
            Detail d, int c, int idx) {
        label = s;
        width = w;
        height = h;
        slot = i;
        title = s1;
        detail = d;
        count = c;
        index = idx;
        // Milliseconds since the epoch at construction, so it marks when this record was built;
        // the -1 and empty defaults above are always overwritten.
        time = System.currentTimeMillis();
        flag = b;
    }
}
