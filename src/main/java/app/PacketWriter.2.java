/*
 * Decodes int arrays into strings using a key, keeps one such array in the static TABLE that is
 * filled when the class loads, and starts instances on new threads.
 */
package app;

public final class PacketWriter implements Runnable {
   private final String label;
   private final String text;
   private final String tag;
   private final RangeBounds from;
   private final RangeBounds to;
   public static int[] TABLE;
   /**
    * Drops the table reference; initTable can rebuild it.
    */
   public static void clears() {
      TABLE = null;
   }
   public static void initTable() {
      TABLE = new int[]{53382,65089,56736,48378,39837,59944,59843,34929,5995,54915,54783,1246,46029,17126,20861,134,3757,52675,52428,43987,43678,26952,26747,6064,14060,58663,58516,37777,33380,53623,24636,28167,3330,44168,52141,55839,39238,43051,22289,22068,13803,9410,54033,25186,33025,37084,24117,64965,11309,11052,51739,51474,6344,46913,18170,25905,1098,795,21201,61861,32940,36602,44340,52389,56154,27339,27057,43160,22275,13858,5566,29774,54246,33456,4501,57582,52807};
   }
   public static String decode(int[] encoded, String key) {
      String result;
      if (encoded != null && encoded.length != 0) {
         String k = key;
         // An empty key falls back to a fixed one, so the modulo by keyLen below never divides by
         // zero.
         if (key.length() == 0) {
            k = "defaultKey";
         }
         StringBuffer sb = new StringBuffer(encoded.length);
         int keyLen = k.length();
         int i = 0;
         while (i < encoded.length) {
            // Position mask: i=1 gives 7919, and i=10 gives 79190 mod 65536 = 13654.
            int x = 7919 * i % 65536;
            x = encoded[i] ^ x;
            // swap the nibbles inside each byte, then mix in the key character and position
            x = ((x & 0xF0F) << 4 | (x & 0xF0F0) >> 4) ^ i + k.charAt(i % keyLen);
            // Because + binds tighter than ^, the step above XORs with i plus the key character;
            // the right shift by 5 then drops the low bits before the cast to char.
            sb.append((char) (x >> 5));
            i++;
         }
         result = sb.toString();
      } else {
         result = "";
      }
      return result;
   }
   private PacketWriter(String label, String text, String tag, RangeBounds from, RangeBounds to) {
      this.label = label;
      this.text = text;
      this.tag = tag;
      this.from = from;
      this.to = to;
   }
   @Override
   public final void run() {
   }
   public static void start(String text, String label, RangeBounds from, RangeBounds to) {
      // The label is passed as both the label and the tag.
      Thread thread = new Thread(new PacketWriter(label, text, label, from, to));
      thread.start();
   }
   static {
      Static.regClass(12);
      initTable();
   }
}
