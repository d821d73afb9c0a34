package model;

public final class Entry {

    public byte kind;
    public long createdAt;
    public String label;
    public String text;
    public short firstCode;
    public short secondCode;
    public int position;
    public EntrySource source;
    public int startOffset;
    public int endOffset;

    /**
     * Stores each argument in its matching public field and stamps the creation time; every field
     * stays public and mutable, so callers can change any of them afterwards.
     */
    public Entry(
            String inText,
            byte inKind,
            short inFirstCode,
            short inSecondCode,
            int inPosition,
            String inLabel,
            EntrySource inSource,
            int inStartOffset,
            int inEndOffset) {

        // Each default set here is overwritten by the assignments below, so a null argument leaves
        // its field null rather than empty.
        this.text = "";
        this.label = "";
        this.source = new EntrySource();
        this.startOffset = -1;
        this.endOffset = -1;
        this.position = -1;

        this.text = inText;
        this.firstCode = inFirstCode;
        this.secondCode = inSecondCode;
        this.position = inPosition;
        this.label = inLabel;
        this.source = inSource;
        this.startOffset = inStartOffset;
        this.endOffset = inEndOffset;
        // Read from the system clock in milliseconds since the epoch at construction rather than
        // passed in by the caller.
        this.createdAt = System.currentTimeMillis();
        this.kind = inKind;
    }
}
