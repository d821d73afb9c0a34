/*
 * Plain record holding size, kind, name, title, code and level, set once by the constructor and
 * left publicly mutable.
 */
package d;

public final class Entry {
    public int width;
    public int height;
    public int kind;
    public String name;
    public String title;
    public int code;
    public int level;

    public Entry(byte kindByte, int w, int h, String n, String t, int c, int lv) {
        width = w;
        height = h;
        // The byte is sign-extended, so a kind byte of 0xFF is stored as -1.
        kind = kindByte;
        name = n;
        title = t;
        code = c;
        level = lv;
    }
}
