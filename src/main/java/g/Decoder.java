/*
 * Decodes one message into game state, with a leading subtype byte choosing the branch: 0 rebuilds
 * a character's five item slots with their option lists, and 1 sets or clears the mob the
 * character carries. Both branches first find the character by id, taking the local player when
 * the id matches and otherwise searching the map, and drop the message if no character is found.
 * Any read failure ends decoding silently and keeps whatever was already written.
 */
package g;

import java.util.Vector;

import app.io.PacketStreams;
import app.io3.PageLabel;
import game.Char;
import game.GameMap;
import game.Item;
import game.Mob;

/**
 * Reads net.Connection's BODY message into the game state: a character's five worn items with
 * their options (0), or the mob the character leads (1).
 */
public final class Decoder {
   public static void decode(PacketStreams source) {
      try {
         switch(source.getDataIn().readByte()) {
         case 0:
            Char chunk;
            int version = source.getDataIn().readInt();
            if (Char.myChar().id != version) {
               chunk = GameMap.findChar(version);
            } else {
               chunk = Char.myChar();
            }

            if (chunk == null) {
               return;
            }

            // A fresh array replaces the old slots before reading, so a message that ends early
            // leaves the later slots null.
            chunk.slots = new Item[5];
            int count = 0;

            while(true) {
               if (count >= chunk.slots.length) {
                  return;
               }

               short length;
               try {
                  length = source.getDataIn().readShort();
               } catch (Exception e) {
                  return;
               }

               // A negative id marks an empty slot, and nothing more is read for it. For example,
               // -1 at slot 2 leaves slots[2] null and reading continues at slot 3.
               if (length >= 0) {
                  chunk.slots[count] = new Item();

                  try {
                     chunk.slots[count].index = count;
                     chunk.slots[count].tag = 51;
                     chunk.slots[count].id = length;
                     chunk.slots[count].kind = source.getDataIn().readByte();
                     chunk.slots[count].value = source.getDataIn().readLong();
                     chunk.slots[count].flag = source.getDataIn().readByte();
                     byte count2 = source.getDataIn().readByte();
                     chunk.slots[count].entries = new Vector();

                     // The option count is a signed byte, so a value above 127 reads as negative
                     // and no options are added.
                     for(int i = 0; i < count2; ++i) {
                        chunk.slots[count].entries.addElement(new PageLabel(source.getDataIn().readUnsignedByte(), source.getDataIn().readInt()));
                     }
                  } catch (Exception e) {
                     return;
                  }
               }

               ++count;
            }
         case 1:
            Char chunk2;
            int version2 = source.getDataIn().readInt();
            if (Char.myChar().id != version2) {
               chunk2 = GameMap.findChar(version2);
            } else {
               chunk2 = Char.myChar();
            }

            if (chunk2 != null) {
               short length2 = source.getDataIn().readShort();
               byte flag = source.getDataIn().readByte();
               // An id of zero or below removes the mob and ignores the flag byte already read.
               if (length2 <= 0) {
                  chunk2.header = null;
                  return;
               }

               // The mob is placed at the character's x and 40 above its y, and it counts as
               // flagged when the flag byte is nonzero.
               chunk2.header = new Mob((short)-1, false, false, false, false, false, length2, 1, 0, 0, 0, (short)chunk2.x, (short)(chunk2.y - 40), (byte)4, (byte)0, flag != 0, false);
               chunk2.header.count = 5;
            }
         }
      } catch (Exception e) {
         return;
      }

   }
}
