package app;

public final class PacketState {
   public int seq;
   public boolean active;
   public Cursor frame = new Cursor();
   public int count;
   public Slot[] slots;
   public byte[] data;
   public byte[] payload;
   public byte[][] blocks;
   public PacketState() {
      new Cursor();
      // Four empty block slots; slots, data and payload stay null.
      this.blocks = new byte[4][];
      this.active = false;
   }
}
