/*
 * Holds one image record as seven public mutable fields, all set by the constructor.
 */
package app;

public final class ImageEntry {
    public int index = 0;
    public int size = 0;
    public int flags = 0;
    public String name = null;
    public String path = null;
    public int kind = 0;
    public int count = 0;

    public ImageEntry(byte flags, int index, int size, String name, String path, int kind, int count) {
        this.index = index;
        this.size = size;
        // The byte argument widens with sign extension, so a flags byte of -1 is stored as -1, not
        // 255.
        this.flags = flags;
        this.name = name;
        this.path = path;
        this.kind = kind;
        this.count = count;
    }
}
