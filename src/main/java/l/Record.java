/*
 * Holds one record's fields as public data, with no behavior or checks.
 */
package l;

public final class Record {
  public byte kind;
  public int size;
  public int offset;
  public RecordItem[] children;
  public String[] labels;
  public String title;
  public int index;
}
