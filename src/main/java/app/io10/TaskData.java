/*
 * Holds a string table with its row and column counts, title, index and size.
 */
package app.io10;

public final class TaskData
{
	public String[][] data;
	public int rowCount;
	public int columnCount;
	public String title;
	public int index;
	public int size;
}
