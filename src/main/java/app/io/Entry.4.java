/*
 * Records a named item, turning its kind byte into a fixed short code and linking it to an owning
 * Registry found by id. The second constructor resolves that link when the item is created.
 * refreshAll re-resolves the link for every item in Table.entries, and clearOuter removes it for
 * one item.
 */
package app.io;

public final class Entry {
  public String name;
  public short code;
  public int index;
  public int count;
  public int id;
  public boolean active;
  public Registry outer;

  public Entry(byte kind, int index, String name, int count) {
    // A kind outside 0 to 6 matches no case, which leaves code at its default 0.
    switch (kind) {
      case 0: this.code = 0x287; break;
      case 1: this.code = 0x49E; break;
      case 2: this.code = 0x49D; break;
      case 3: this.code = 0x283; break;
      case 4: this.code = 0x285; break;
      case 5: this.code = 0x2A4; break;
      case 6: this.code = 0x45F; break;
    }
    this.name = name;
    this.index = index;
    this.count = count;
  }

  /**
   * Unlike the first constructor, this one sets id, active and outer, and leaves index and count
   * at 0.
   */
  public Entry(int id, byte kind, String name, boolean active) {
    this.id = id;
    this.active = active;
    switch (kind) {
      case 0: this.code = 0x287; break;
      case 1: this.code = 0x49E; break;
      case 2: this.code = 0x49D; break;
      case 3: this.code = 0x283; break;
      case 4: this.code = 0x285; break;
      case 5: this.code = 0x2A4; break;
      case 6: this.code = 0x45F; break;
    }
    this.name = name;
    // the registry's own id maps to the registry itself
    if (id == Registry.getInstance().ownId) {
      this.outer = Registry.getInstance();
    } else {
      // The lookup result is stored as it is, and refreshAll may later replace it if this entry is
      // in Table.entries.
      this.outer = Table.lookup(id);
    }
  }

  // re-resolves every entry except those belonging to the registry itself
  public static void refreshAll() {
    for (int i = 0; i < Table.entries.size(); i++) {
      Entry entry = (Entry) Table.entries.elementAt(i);
      if (entry.id != Registry.getInstance().ownId) {
        entry.outer = Table.lookup(entry.id);
      }
    }
  }

  // drops the resolved reference of the first entry with the given id
  public static void clearOuter(int id) {
    for (int i = 0; i < Table.entries.size(); i++) {
      Entry e = (Entry) Table.entries.elementAt(i);
      if (e.id == id) {
        e.outer = null;
        return;
      }
    }
  }
}
