/*
 * Holds thirteen public, mutable int fields with no methods; callers read and write them directly.
 */
package i;

public final class IntSlots {

  public int value01;
  public int value02;
  public int value03;
  public int value04;
  public int value05;
  public int value06;
  public int value07;
  public int value08;
  public int value09;
  public int value10;
  public int value11;
  public int value12;
  public int value13;

}
