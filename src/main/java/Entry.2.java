/**
 * Mutable public holder pairing a name with two short values; the constructor leaves flag false.
 */
public final class Entry {

    public boolean flag = false;
    public short   first;
    public short   second;
    public String  name;

    public Entry
        (String name,
         short first, short second) {
        this.first  = first;
        this.second = second;
        this.name   = name;
    }
}
