/*
 * Plain mutable holder of two ints, a flag, a kind and a count that defaults to -1.
 */
package packets;

public final class PacketWriter
{
  public int first;
  public int second;
  public byte flag;
  public short count = -1;
  public byte kind;
  
  public PacketWriter() {}
  
  public PacketWriter(int first, int second)
  {
    this.first = first;
    this.second = second;
  }
  
  public PacketWriter(int first, int second, int flag)
  {
    this.first = first;
    this.second = second;
    // The cast keeps only the low eight bits, so 300 becomes 44.
    this.flag = ((byte)flag);
  }
}
