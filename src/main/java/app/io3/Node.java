/*
 * Points at one entry of a label; getIndex returns that entry's value, not the stored position
 * itself.
 */
package app.io3;

public final class Node {
	public Label label;
	public int index;
	public Link link;
	public boolean flag;
	public Kind kind;
	
	public final int getIndex() {
		return label.entries[index].value;
	}
}
