/*
 * Mutable holder grouping an EntryData with text and three int fields.
 */
package app.io;

public final class EntryTable {
	public EntryData entry;
	public String text = "";
	public int start;
	public int end;
	public int count;
}
