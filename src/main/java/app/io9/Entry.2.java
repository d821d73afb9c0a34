/*
 * Holds one record's position, name, label, id, type and count in public mutable fields, which the
 * constructor fills.
 */
package app.io9;

public final class Entry {
    public int x;

    public int y;

    public String name;

    public String label;

    public int id;

    public int type;

    public int count;

    public Entry(byte type, int x, int y, String name, 
    String label, int id, int count) {
        this.x = x;
        this.y = y;
        // The byte widens with sign extension, so a type of -1 is stored as -1, not 255.
        this.type = type;
        this.name = name;
        this.label = label;
        this.id = id;
        this.count = count;
    } // Entry constructor
} // Entry class
