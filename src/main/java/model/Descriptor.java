/*
 * Mutable record holding a label, two short values and a flag.
 */
package model;

public final class Descriptor
{
	public short first;
	public short second;
	public String label;
	/**
	 * The constructor never sets this, so it starts false.
	 */
	public boolean enabled = false;
	public Descriptor(String s, short s1, short s2)
	{
		first = s1;
		second = s2;
		label = s;
	}
}
