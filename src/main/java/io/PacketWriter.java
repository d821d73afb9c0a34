/*
 * Holds a name and two short values, plus a ready flag that construction always leaves false.
 */
package io;

public final class PacketWriter {
    public short first;
    public short second;
    public String name;
    public boolean ready = false;

    /**
     * Stores the arguments as given, with no checks on their values.
     */
    public PacketWriter(final String name, final short first, final short second) {
        this.first = first;
        this.second = second;
        this.name = name;
    }
}
