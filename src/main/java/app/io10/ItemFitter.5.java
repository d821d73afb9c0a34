/*
 * Mutable holder of a name, two short values and an active flag.
 */
package app.io10;

public final class ItemFitter {

	public boolean active = false;
	public short first, second;
	public String name;
	/**
	 * Leaves active false, so each new instance starts inactive.
	 */
	public ItemFitter(String name, short first, short second) {
		this.first = first;
		this.second = second;
		this.name = name;
	}
		
}
