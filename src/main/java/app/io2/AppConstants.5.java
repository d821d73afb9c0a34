/*
 * Holds one record in mutable public fields. The six-argument constructor copies its arguments and
 * derives code from a kind index through a fixed table of seven cases.
 */
package app.io2;

public final class AppConstants {
    public String name;
    public int code;
    public int position;
    public boolean enabled;
    public int length;
    public int total;
    public int limit;

    /**
     * Leaves every field at its default: a null name, zero numbers and enabled false.
     */
    public AppConstants() {
    }

    // Maps the kind index to its numeric code; unknown kinds leave code at 0.
    public AppConstants(int kind, int position, int limit, String name, int length, boolean enabled) {
        // For example, kind 3 sets code to 643.
        switch (kind) {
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
        // Neither constructor assigns total, so it stays 0.
        this.position = position;
        this.limit = limit;
        this.name = name;
        this.length = length;
        this.enabled = enabled;
    }
}
