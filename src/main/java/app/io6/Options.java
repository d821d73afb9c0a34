/*
 * Mutable holder; label starts empty, the ints at zero, item at null.
 */
package app.io6;

public final class Options
{
  public String   label = "";
  public int      index;
  public int      count;
  public Item     item;
  public int      size;
}
