/*
 * Holds an entry whose code() returns the value at index code in its bundle's table.
 */
package app;

public final class Entry
{

	public Bundle bundle;
	public int code;
	public Detail detail;
	public boolean flag;
	public Tag tag;

	public final int code()
	{
		return bundle.table[code].value;
	}

}
