package data;

/**
 * Plain mutable holder with public fields and no validation, so callers can read and overwrite any
 * field directly.
 */
public final class Entry {

    public int code;

    public int count;

    public int limit;

    public String label;

    public int level;

    public boolean enabled;

    /**
     * Neither constructor sets this field, so it stays 0 unless assigned afterwards.
     */
    public int extra;

    /**
     * Leaves every field at its default: 0, false, or a null label.
     */
    public Entry() {
    }

    /**
     * For example, type 3 gives code 643, while type 7 or -1 leaves code at 0 but still copies the
     * other arguments.
     */
    public Entry(int type, int count, int limit, String label, int level,
                 boolean enabled) {
        // Each known type index maps to a fixed code; other types leave it at 0.
        switch (type) {
            case 0:
                this.code = 647;
                break;
            case 1:
                this.code = 1182;
                break;
            case 2:
                this.code = 1181;
                break;
            case 3:
                this.code = 643;
                break;
            case 4:
                this.code = 645;
                break;
            case 5:
                this.code = 676;
                break;
            case 6:
                this.code = 1119;
                break;
        }

        this.count = count;
        this.limit = limit;
        this.label = label;
        this.level = level;
        this.enabled = enabled;

    }

}
