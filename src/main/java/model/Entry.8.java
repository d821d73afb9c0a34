/*
 * Mutable record of a label, two shorts and a flag that always starts false.
 */
package model;

public final class Entry {
	public String label;
	public short first, second;
	public boolean flag = false;
	
	public Entry(String label, short first, short second) {
		this.first = first;
		this.second = second;
		this.label = label;
	}

}
