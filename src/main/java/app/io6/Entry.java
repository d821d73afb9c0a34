/*
 * Holds one record's fields, splitting the items text into an array at construction with a limit
 * taken from shared Settings values.
 */
package app.io6;

public final class Entry {
  public int id;
  public String name;
  public short code;
  public String[] items;
  public int count;
  public String description;

  public Entry(int id, String name, String items, short code, int count, String desc) {
    this.id = id;
    this.name = name;
    this.code = code;
    this.count = count;
    this.description = desc;

    // The split limit depends on the current settings
    int maxItems = Settings.mode == 128 || Settings.level <= 208 ? 100 : 176;

    // With mode 128 or level at most 208 the limit is 100, otherwise 176.
    this.items = TextUtil.splitter.split(items, maxItems);
  }
}
