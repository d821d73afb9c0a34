package g;

public final class Decoder {
   public static void decode(Source source) {
      try {
         switch(source.stream.readByte()) {
         case 0:
            Chunk chunk;
            int version = source.stream.readInt();
            if (Chunk.current().version != version) {
               chunk = Table.get(version);
            } else {
               chunk = Chunk.current();
            }

            if (chunk == null) {
               return;
            }

            // The slot array is replaced on every decode; a read failure returns early and keeps
            // the slots filled so far.
            chunk.slots = new Slot[5];
            int count = 0;

            while(true) {
               if (count >= chunk.slots.length) {
                  return;
               }

               short length;
               try {
                  // A failed read here is taken as the end of the records.
                  length = source.stream.readShort();
               } catch (Exception e) {
                  return;
               }

               // A negative length leaves this slot null, but the count still advances, so each
               // later record keeps its position as its index.
               if (length >= 0) {
                  chunk.slots[count] = new Slot();

                  try {
                     chunk.slots[count].index = count;
                     chunk.slots[count].tag = 51;
                     chunk.slots[count].data = Bytes.read(length);
                     chunk.slots[count].kind = source.stream.readByte();
                     chunk.slots[count].value = source.stream.readLong();
                     chunk.slots[count].flag = source.stream.readByte();
                     byte count2 = source.stream.readByte();
                     chunk.slots[count].entries = new EntryList();

                     // count2 is a signed byte, so values from 0x80 up read as negative and add no
                     // entries.
                     for(int i = 0; i < count2; ++i) {
                        chunk.slots[count].entries.addElement(new Entry(source.stream.readUnsignedByte(), source.stream.readInt()));
                     }
                  } catch (Exception e) {
                     return;
                  }
               }

               ++count;
            }
         case 1:
            Chunk chunk2;
            int version2 = source.stream.readInt();
            if (Chunk.current().version != version2) {
               chunk2 = Table.get(version2);
            } else {
               chunk2 = Chunk.current();
            }

            if (chunk2 != null) {
               short length2 = source.stream.readShort();
               byte flag = source.stream.readByte();
               // A length of zero or below clears any existing header.
               if (length2 <= 0) {
                  chunk2.header = null;
                  return;
               }

               chunk2.header = new Header((short)-1, false, false, false, false, false, length2, 1, 0, 0, 0, (short)chunk2.left, (short)(chunk2.right - 40), (byte)4, (byte)0, flag != 0, false);
               chunk2.header.count = 5;
            }
         }
      } catch (Exception e) {
         return;
      }

   }
}
