package model;

public final class RecordEntry {

    /**
     * What kind of {@code RecordEntry} this is.
     */
    public int kind;
    public String[] aliases;
    public String names[];
    public String labels[];
    public short ids[];
    public short code;

    public RecordEntry(byte kind, String tag, String label, String[] names, short[] ids, short code) {
        // Byte kind widens to int, sign kept.
        this.kind = kind;
        // tag and label are expanded into string arrays by the shared text helpers
        this.aliases = Strings.tagSource.toArray(tag, 155);
        this.labels = Strings.labelSource.toArray(label, 155);
        // Caller's names and ids arrays are kept, not copied; later edits show here.
        this.names = names;
        this.ids = ids;
        this.code = code;
    }
}
