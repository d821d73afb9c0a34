/*
 * Keeps slots in a static table keyed by slot index, built when the class initializes and nulled
 * by clears. Lookups by index or by name and kind read that table, so they need cinitclone after
 * any clears.
 */
package app;

import java.util.Enumeration;

@SuppressWarnings("all")
public final class Registry {
	public static Table table;
	// A slot of kind 2 matches whatever kind is asked for.
	public static Slot findSlot(final String string, final byte kind) {
		// Returns the first name match the enumeration yields whose kind fits; if none fits, the
		// result is null.
		for (final Enumeration enumeration = table.elements(); enumeration.hasMoreElements();) {
			final Slot slot = (Slot)enumeration.nextElement();
			if (slot.name.equals(string)) {
				if (slot.kind == 2) return slot;
				if (slot.kind == kind) return slot; }}
		return null; }
	public static Slot getSlot(final short index) {
		return (Slot)table.get(index); }
	public static void register(final Slot table) {
		Registry.table.put(table.index, table);
		return; }
	public static short codeOf(final short index) {
		final Slot slot = getSlot(index);
		return slot.code; }
	public static void cinitclone() {
		table = new Table(); }
	public static void clears() {
		table = null; }
	static {
		Static.regClass(27);
		cinitclone(); }}
