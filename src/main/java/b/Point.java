/*
 * Mutable integer coordinate holder; the two-argument constructor leaves z at zero.
 */
package b;

public final class Point
{
  public int x;
  public int y;
  public int z;
  
  public Point(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
  
  public Point(int x, int y, int z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }
}
