/*
 * Bundles entry state; key() returns the id of node.items at index key.
 */
package app;

public final class Entry {
	public Node node;
	public int key;
	public Pair pair;
	public boolean flag;
	public Token token;

	public final int key() {
		return node.items[key].id;
	}
}
