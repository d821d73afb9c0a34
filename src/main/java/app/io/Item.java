/*
 * Holds a mutable record of five ints, a name and an enabled flag; the six-argument constructor
 * turns a selector into a stored code and copies its other arguments, while the empty constructor
 * leaves every field at its default.
 */
package app.io;

public final class Item {
    public int code, width, height, index, count;
    public String name;
    public boolean enabled;

    /**
     * Leaves every field at the Java defaults of 0, null and false.
     */
    public Item() {
    }

    /**
     * The code argument is only a selector and is not stored itself; for example, passing 3 stores
     * 643.
     */
    public Item(int code, int width, int height, String name, int index, boolean enabled) {
        // Maps the given selector to a fixed code; other selectors leave the code at 0.
        switch (code) {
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

        // The remaining arguments are copied as given, and count is never set here, so it stays 0.
        this.width = width;
        this.height = height;
        this.name = name;
        this.index = index;
        this.enabled = enabled;
    }
}
