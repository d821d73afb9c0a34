/*
 * Mutable packet state held in public fields; construction leaves it inactive, with a blocks array
 * of four null entries.
 */
package app;

import java.util.Vector;

public final class PacketState {
   public int seq;
   public boolean active;
   public Vector frame = new Vector();
   public int count;
   public Rect[] slots;
   public byte[] data;
   public byte[] payload;
   public byte[][] blocks;
   public PacketState() {
      new Vector();
      this.blocks = new byte[4][];
      this.active = false;
   }
}
