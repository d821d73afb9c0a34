/*
 * Holds one record's label, numeric codes, position, size and detail in public mutable fields,
 * stamping it with the creation time; the constructor fills every field.
 */
package model;

public final class Record {
    public String label;
    public short code;
    public short kind;
    public int index;
    public String title;
    public RecordDetail detail;
    public long timestamp;
    public int size;
    public int offset;
    public byte flag;
    
    public Record(final String label, final byte flag, final short code, final short kind, final int index, final String title, final RecordDetail detail, final int size, final int offset) {
        // Each field given a default here is then reassigned from the arguments, so a null label,
        // title or detail stays null.
        this.label = "";
        this.title = "";
        this.detail = new RecordDetail();
        this.index = -1;
        this.size = -1;
        this.offset = -1;
        this.label = label;
        this.code = code;
        this.kind = kind;
        this.index = index;
        this.title = title;
        this.detail = detail;
        this.size = size;
        this.offset = offset;
        // The timestamp is not an argument but wall-clock milliseconds at construction, so records
        // built within the same millisecond share it.
        this.timestamp = System.currentTimeMillis();
        this.flag = flag;
    }
}
