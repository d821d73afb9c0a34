/*
 * Keeps a static table of packets keyed by id: register stores each packet under its id, and get
 * returns it.
 */
package app.io11;

public final class PacketRegistry {
  private static PacketMap packets;

  static {
    Static.regClass(21);
    cinitclone();
  }

  public static void cinitclone() {
    packets = new PacketMap();
  }

  public static Packet get(short id) {
    return (Packet) PacketRegistry.packets.get(id);
  }

  public static void register(Packet packet) {
    PacketRegistry.packets.put(packet.id, packet);
  }

  /**
   * After this, cinitclone must run again before get or register can use the table.
   */
  public static void clears() {
    PacketRegistry.packets = null;
  }
}
