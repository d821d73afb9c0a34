/*
 * Pairs a node with an index; lookup returns the link stored at that index.
 */
package app;

@SuppressWarnings("all")
public final class Entry {
	public Node node;
	public int index;
	public Link link;
	public boolean flag;
	public Info info;
	public final int lookup() {
		return this.node.info[this.index].link; }}
