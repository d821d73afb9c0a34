/*
 * Holds a mutable integer point in two or three dimensions.
 */
package app;

public final class Point
{
  public int x;
  public int y;
  public int z;
  
  /**
   * z keeps its default of zero here.
   */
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
