/*
 * Plain mutable holder of chunks, a title, labels, flags and counts.
 */
package app;

public final class Record
{
  public Chunk [] chunks;
  public int total;
  public byte flags;
  public String title;
  public String [] labels;
  public int size;
  public int width;
}
