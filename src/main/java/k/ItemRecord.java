/*
 * Holds seven public, mutable values for one item, all set by the constructor and reassignable
 * afterward.
 */
package k;

// Plain data holder for one item entry.
public final class ItemRecord {

    public int index;
    public int level;
    public int kind;
    public String label;
    public String key;
    public int code;
    public int count;

    public ItemRecord(byte kind, int index, int level, String label,
                      String key, int code, int count) {
        this.index = index;
        this.level = level;
        // The byte argument widens to int, so kind starts within -128 to 127.
        this.kind = kind;
        this.label = label;
        this.key = key;
        this.code = code;
        this.count = count;
    }
}
