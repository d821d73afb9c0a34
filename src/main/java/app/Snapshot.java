/*
 * Plain holder of public fields, including key and item arrays with counts.
 */
package app;

public final class Snapshot {
  public String label;
  public byte flag;
  public int index;
  public String[] keys;

  public int count;

  public int size;
  public Item[] items;
}
