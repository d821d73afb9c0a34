/*
 * Holds public fields; code() returns the code of info's entry at kind.
 */
package app.io11;

public final class Descriptor {
    public boolean flag;
    public Info    info;
    public Key     key;
    public int     kind;
    public Value   value;

    public final int code(){
        // Throws unless info is set and kind is a valid index into entries.
        return this.info.entries[this.kind].code;
    }
}
