/*
 * Mutable holder pairing a Record with its title, id, size and index.
 */
package app.io4;

public final class Item {
    public String title = "";
    public int    id;
    public int    size;
    public Record  item;
    public int    index;

}
