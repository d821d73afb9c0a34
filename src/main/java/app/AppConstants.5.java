/*
 * Holds a label and a short-valued code range; enabled starts false and the constructor leaves it
 * unchanged.
 */
package app;

public final class AppConstants {
  public boolean enabled = false;
  public short minCode;
  public short maxCode;

  public String label;

  public AppConstants(
      String label,
      short minCode,
      short maxCode) {
    this.minCode = minCode;
    this.maxCode = maxCode;
    this.label = label;
  }
}
