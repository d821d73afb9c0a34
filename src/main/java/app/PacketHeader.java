/*
 * Plain mutable holder for a packet's version, flags, length and checksum.
 */
package app;

public final class PacketHeader {
   public int version;
   public int flags;
   public int length;
   public int checksum;
}
