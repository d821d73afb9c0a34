/*
 * Holds a mutable descriptor record whose constructor turns a type index into a fixed code and
 * copies the remaining values unchanged.
 */
package app;

public final class Descriptor {
    public int code;
    public int offset;
    public int limit;
    public String name;
    public int width;
    public boolean enabled;

    /**
     * Neither constructor sets this, so it starts at 0 until a caller assigns it.
     */
    public int count;

    /**
     * Leaves every field at its default: 0, null or false.
     */
    public Descriptor () {}

    public Descriptor (int code, int offset, int limit, String name, int width, boolean enabled) {
        // Maps the type index to its fixed code; other indices leave code at 0
        switch (code) {
            case 2: this.code = 1181; break;
            case 6: this.code = 1119; break;
            case 1: this.code = 1182; break;
            case 4: this.code = 645; break;
            case 5: this.code = 676; break;
            case 3: this.code = 643; break;
            case 0: this.code = 647; break;
        }

        this.offset = offset;
        this.limit = limit;
        this.name = name;

        this.width = width;
        this.enabled = enabled;
    }
}
