/*
 * Holds mutable counters, text starting empty, and a node reference starting null.
 */
package app.model;

public final class State {
    public int    total, index, offset;
    public String text = "";
    public Node node;
}
