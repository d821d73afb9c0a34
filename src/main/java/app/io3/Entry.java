/*
 * Mutable holder for an entry's id, length, type, flags and mode, set directly or through the
 * constructors.
 */
package app.io3;

public final class Entry {

    public int id;
    public int length;
    public byte type;
    /**
     * Flags start at -1 under every constructor, since none of them assigns flags.
     */
    public short flags = -1;
    public byte mode;

    public Entry() {
    }

    public Entry(int id, int length) {
        this.id = id;
        this.length = length;
    }

    public Entry(int id, int length, int type) {
        this.id = id;
        this.length = length;
        this.type = (byte) type;
    }

}
