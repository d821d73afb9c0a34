/*
 * Bundles four public short fields, filled in order by the constructor and freely reassignable
 * afterward.
 */
package app;

public final class ShortHolder
{

  public ShortHolder(short firstValue, short secondValue, short thirdValue, short fourthValue)
  {
    first = firstValue;
    second = secondValue;
    third = thirdValue;
    fourth = fourthValue;
  }

  public short first;
  public short second;
  public short third;
  public short fourth;
}
