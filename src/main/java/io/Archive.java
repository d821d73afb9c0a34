/*
 * Mutable holder for version, total, index, a Payload and a name.
 */
package io;

public final class Archive {
    public int version;
    public int total;
    public int index;
    public Payload payload;
    public String name = "";
}
