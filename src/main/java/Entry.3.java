/**
 * Holds five public int fields and two string fields, all set by the constructor, which takes mode
 * as a byte widened to int and takes flags before last.
 */
public final class Entry {
    public int first;

    public int second;

    public int mode;

    public String label;

    public String text;

    public int last;

    public int flags;

    public Entry(
            byte mode,
            int first,
            int second,
            String label,
            String text,
            int flags,
            int last) {
        this.first = first;
        this.second = second;
        this.mode = mode;
        this.label = label;
        this.text = text;
        this.flags = flags;
        this.last = last;
    }
}
