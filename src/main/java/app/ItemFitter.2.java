/*
 * Holds one record in public mutable fields. The full constructor derives limit from a kind code
 * and copies its other arguments unchanged.
 */
package app;

public final class ItemFitter {
    public int limit;
    public int first;
    public int slot;
    public int second;
    public int extra;
    public String label;
    public boolean enabled;

    /**
     * Leaves every int at 0, label null and enabled false, so callers must assign the fields
     * themselves.
     */
    public ItemFitter() {
    }

    /**
     * The kind is not stored, only mapped to limit, and extra stays 0. For example, kind 3 gives
     * limit 643.
     */
    public ItemFitter(int kind, int first, int second, String label, int slot, boolean enabled) {
        // Each known kind maps to a fixed id; other kinds leave the limit at 0.
        switch (kind) {
            case 0:
                this.limit = 647;
                break;
            case 1:
                this.limit = 1182;
                break;
            case 2:
                this.limit = 1181;
                break;
            case 3:
                this.limit = 643;
                break;
            case 4:
                this.limit = 645;
                break;
            case 5:
                this.limit = 676;
                break;
            case 6:
                this.limit = 1119;
                break;
        }
        this.first = first;
        this.second = second;
        this.label = label;
        this.slot = slot;
        this.enabled = enabled;
    }
}
