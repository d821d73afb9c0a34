/*
 * Holds four mutable short fields.
 */
package i;

public final class ShortQuad {

  // 属性
  public short first;
  public short second;
  public short third;
  public short fourth;

  /**
   * The last argument goes to first; the others fill second to fourth in order.
   */
  public ShortQuad(short s, short s1, short s2, short s3) {
    this.second = s;
    this.third = s1;
    this.fourth = s2;
    this.first = s3;
  }

}
