/*
 * Holds one log entry's text, title, metadata, numeric fields and creation time in public mutable
 * fields; the constructor copies every argument in and records the current time.
 */
package app.io6;

public final class LogEntry {

    /**
     * These defaults are always overwritten, because the only constructor assigns every field.
     */
    public String text = "";
    public byte kind;
    public short shortB;
    public short shortA;
    public int index = -1;
    public String title = "";
    public Metadata meta = new Metadata();
    public int start = -1;
    public int end = -1;
    public long timestamp;    //timestamp generated on creation

    public LogEntry(String text, byte kind, short shortB, short shortA, int index, String title, Metadata meta, int start, int end) {
        this.text = text;
        this.shortB = shortB;
        this.shortA = shortA;
        this.index = index;
        this.title = title;
        this.meta = meta;
        this.start = start;
        this.end = end;
        
        // Milliseconds since the Unix epoch, read from the system clock.
        timestamp = System.currentTimeMillis();
        this.kind = kind;
    }
}
