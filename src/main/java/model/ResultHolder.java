/*
 * Mutable result record; title starts empty, not null, and the numeric fields start at zero.
 */
package model;

public final class ResultHolder {

    public int version;
    public String title = "";
    public Item item;
    public int index;
    public int total;
}
