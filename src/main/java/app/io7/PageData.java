/*
 * Mutable holder of public fields with no methods, defaults or checks.
 */
package app.io7;

public final class PageData {
  public PageEntry[] entries;
  public int code;
  public String text;
  public int level;
  public String[] labels;
  public byte kind;
  public int total;
}
