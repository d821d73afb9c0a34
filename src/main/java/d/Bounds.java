/*
 * A mutable holder of six int fields; the constructors set only third and fourth, and the rest
 * stay zero.
 */
package d;

public final class Bounds {
  public int fifth = 0;

  public int sixth;
  public int fourth;
  public int third;
  public int second;
  public int first;

  public Bounds() {
    third = 0;
    fourth = 0;
  }

  public Bounds(int third, int fourth) {
    this.third = third;
    this.fourth = fourth;
  }
}
