/*
 * Plain mutable holder grouping Chunk values with counters, labels and a kind byte.
 */
package chat;

public final class Record {

	public Chunk[] chunks;
	public int index;
	public int count;
	public int total;
	public String label;
	public String[] names;
	public byte kind;

}
