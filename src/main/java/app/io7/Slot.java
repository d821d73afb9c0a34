/*
 * Holds one mutable record in public fields; the six-argument constructor fills every field except
 * value and maps a mode to a fixed code.
 */
package app.io7;

public final class Slot {
    public int number;
    public String text;
    public int code;
    public int offset;
    public boolean enabled;
    public int value;
    public int index;

    public Slot() {
    }

    public Slot(int mode, int offset, int index, String text, int number, boolean enabled) {
        // Modes 0 to 6 each pick one code, so mode 3 gives 643; any other mode leaves code at its
        // default of 0.
        switch (mode) {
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
            default:
                break;
        }
        this.offset = offset;
        this.index = index;
        this.text = text;
        this.number = number;
        this.enabled = enabled;
    }
}
