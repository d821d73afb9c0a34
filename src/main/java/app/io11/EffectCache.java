/*
 * Caches effect images and slot objects per short id, keyed by the id's decimal string in two
 * tables. entryFor tries the cached image first, then ImageBank, then a bundled PNG, and finally
 * sends packet 125 with sub-byte 1. loadEffect stores the returned bytes as an image. slotFor
 * sends sub-byte 2 for new ids. The static block builds both tables, and clears drops them until
 * cinitclone runs again.
 */
package app.io11;

import javax.microedition.lcdui.Image;

public final class EffectCache {
   public static Table slotMap;
   public static Table entryMap;

   public static void cinitclone() {
      entryMap = new Table();
      slotMap = new Table();
   }

   /**
    * The slot is stored before the send, so each id is requested at most once, even when sending
    * fails.
    */
   public static Slot slotFor(short id) {
      Slot slot = (Slot)slotMap.get(String.valueOf(id));
      if (slot == null) {
         slot = new Slot();
         slotMap.put(String.valueOf(id), slot);
         PacketSender sender = PacketSender.instance();
         PacketWriter writer = null;

         try {
            writer = new PacketWriter((byte)125);
            writer.out.writeByte(2);
            writer.out.writeShort(id);
            sender.connection.send(writer);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            writer.close();
         }
      }

      return slot;
   }

   public static void loadEffect(short id, byte[] data) {
      try {
         Entry found = (Entry)entryMap.get(String.valueOf(id));
         Entry entry = found;
         if (found == null) {
            entry = new Entry();
         }

         entryMap.put(String.valueOf(id), entry);
         // Empty data stamps the current second, so entryFor waits over 10 seconds before trying
         // this id again.
         if (data.length <= 0) {
            entry.time = (int)(System.currentTimeMillis() / 1000L);
         } else {
            entry.image = Image.createImage(data, 0, data.length);
         }
      } catch (Exception e) {
      }

   }

   public static Entry entryFor(short id) {
      Entry entry;
      PacketSender sender;
      try {
         entry = (Entry)entryMap.get(String.valueOf(id));
         if (entry != null && entry.image != null) {
            return entry;
         }

         if (entry == null) {
            entry = new Entry();
            entryMap.put(String.valueOf(id), entry);
         }

         entry.image = ImageBank.find(ResourceKeys.resolve("effect ".concat(String.valueOf(id))));
         if (entry.image != null) {
            return entry;
         }

         // a missing image is looked up again at most every 10 seconds
         if (System.currentTimeMillis() / 1000L - (long)entry.time <= 10L) {
            return entry;
         }

         entry.time = (int)(System.currentTimeMillis() / 1000L);
         // Negative ids skip the bundled file.
         if (id >= 0) {
            entry.image = ImageFiles.read("/eff_auto/" + id + ".png");
         }

         if (entry.image != null) {
            return entry;
         }

         // With requests disabled, the entry returns without an image, and its time was just
         // stamped.
         if (!Settings.current().requestEnabled) {
            return entry;
         }

         sender = PacketSender.instance();
      } catch (Exception e) {
         return null;
      }

      try {
         PacketWriter writer = null;

         try {
            writer = new PacketWriter((byte)125);
            writer.out.writeByte(1);
            writer.out.writeShort(id);
            sender.connection.send(writer);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            writer.close();
         }

         // A request sent at second 100 means calls up to second 110 return the empty entry
         // without resending.
         entry.time = (int)(System.currentTimeMillis() / 1000L);
         return entry;
      } catch (Exception e) {
         return null;
      }
   }

   public static void clears() {
      entryMap = null;
      slotMap = null;
   }

   static {
      Static.regClass(68);
      cinitclone();
   }
}
