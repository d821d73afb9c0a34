/**
 * Public-field data record with no methods, so all fields start at Java defaults.
 */
public final class Table {
   public String text;
   public int index;
   public String[] names;
   public Entry[] entries;
   public int size;
   public int count;
   public byte flag;
}
