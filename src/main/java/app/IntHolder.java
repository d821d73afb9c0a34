/*
 * Bundles thirteen public int fields, each zero until set; callers read and write them directly.
 */
package app;

public final class IntHolder
{

  public int first;
  public int second;
  public int third;
  public int fourth;
  public int fifth;
  public int sixth;
  public int seventh;
  public int eighth;
  public int ninth;
  public int tenth;
  public int eleventh;
  public int twelfth;
  public int thirteenth;
}
