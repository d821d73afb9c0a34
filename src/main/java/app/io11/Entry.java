/*
 * Plain mutable record whose constructor copies seven values into public fields; nothing is
 * validated or derived.
 */
package app.io11;

public final class Entry {
    public int code;
    public int kind;
    public int length;
    public String label;
    public int offset;
    public int size;
    public String text;

    /**
     * The kind argument is a byte widened into the int field, so it keeps its sign and stays
     * within -128 to 127.
     */
    public Entry(byte kind, int offset, int length, String label, String text, int code, int size) {
        this.offset = offset;
        this.length = length;
        this.kind = kind;
        this.label = label;
        this.text = text;
        this.code = code;
        this.size = size;
    }
}
