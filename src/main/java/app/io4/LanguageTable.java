/*
 * Holds a static map from short codes to language entries; cinitclone must create it before find
 * or register is called, and clears discards it.
 */
package app.io4;

public final class LanguageTable {
  private static LanguageMap table;

  static
  {
      Static.regClass(21);
      cinitclone();
  }

  public static void clears()
  {
      table = null;
  }

  public static void cinitclone()
  {
      table = new LanguageMap();
  }

  public static LanguageEntry find(short code) {
    return (LanguageEntry)table.get(code);
  }

  public static void register(LanguageEntry entry) {
    table.put(entry.code, entry);
  }
}
