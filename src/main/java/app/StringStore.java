/*
 * Keeps a static in-memory list of strings and persists it to the "V6PKS" storage record as an int
 * count followed by that many modified-UTF-8 strings. The static initializer loads the list when
 * the class is first used. The add, remove and removeAll methods rewrite the whole record after
 * each change, and storage errors are only printed.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringStore {
   private static ItemList items;

   // Writes the item count followed by every item to the "V6PKS" record.
   private static void save() {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(b);

      try {
         dos.writeInt(items.size());

         for(int i = 0; i < items.size(); ++i) {
            dos.writeUTF((String)items.elementAt(i));
         }

         dos.flush();
         b.flush();
         byte[] data = b.toByteArray();
         Storage.write("V6PKS", data);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void load() {
      items = new ItemList();
      items.removeAllElements();

      try {
         ByteArrayInputStream f = new ByteArrayInputStream(Storage.read("V6PKS"));
         DataInputStream dis = new DataInputStream(f);
         // Reading must mirror save's layout, and a short record throws partway, keeping the
         // strings read so far.
         int cs = dis.readInt();

         for(int i = 0; i < cs; ++i) {
            items.addElement(dis.readUTF());
         }

         dis.close();
         f.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static ItemList getNumbered() {
      ItemList list = new ItemList();

      for(int i = 0; i < items.size(); ++i) {
         // Numbering starts at zero, so the list [a, b] becomes "0. a" and "1. b".
         list.addElement(i + ". " + (String)items.elementAt(i));
      }

      return list;
   }

   public static void add(String item) {
      // A duplicate string is skipped without writing the record.
      if (!items.contains(item)) {
         items.addElement(item);
         save();
      }

   }

   public static void removeAll() {
      items.removeAllElements();
      save();
   }

   public static void remove(String item) {
      if (items.contains(item)) {
         items.removeElement(item);
         save();
      }

   }

   public static boolean contains(String item) {
      return items.contains(item);
   }

   public static void clears() {
      items = null;
   }

   static {
      Static.regClass(63);
      // The list is filled here rather than on first access.
      load();
   }
}
