/*
 * Holds a button's type, name, label, position and size in public mutable fields that the
 * constructor fills directly.
 */
package app.io4;

public final class Entry {
    public String label;
    public int left, top, width, height, flag;
    public String name;

    public Entry(byte btnType, int left, int top, String name, String label, int width, int height) {
        this.left = left;
        this.top = top;
        // The byte type widens to int, so negative bytes stay negative.
        flag = btnType;
        this.name = name;
        this.label = label;
        this.width = width;
        this.height = height;
    }
}
