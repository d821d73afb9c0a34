/*
 * Mutable holder pairing a named span (length, position, index) with a payload.
 */
package app.io11;

public final class Block {
	public String Name = "";
	public int Length;
	public int Position;
	public int Index;
	public Payload Payload;
}
