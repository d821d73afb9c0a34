/*
 * Mutable holder of three counters, a Node reference and text that starts empty rather than null.
 */
package model;

public final class Cursor {
  public int total;

  public int index;

  public int offset;

  public Node entry;

  public String text = "";
}
