/*
 * Static table of symbols keyed by their index: put stores, get and getValue read by index, and
 * find scans by label. After clears the table is null until cinitclone rebuilds it.
 */
package app.io3;

import java.util.Enumeration;

public final class Registry {
	public static Table table;

	static {
		Static.regClass(27);
		cinitclone();
	}

	public static void cinitclone() {
		table = new Table();
	}

	// Returns the first symbol with the given label whose kind is 2 or the requested kind.
	public static Symbol find(String string, byte kind) {
		Enumeration enumeration = table.elements();
		Symbol found = null;
		// When several symbols match, the table's enumeration order decides which one is returned;
		// if none match, the result is null.
		do {
			if (!enumeration.hasMoreElements())
				return null;
			Symbol symbol = (Symbol) enumeration.nextElement();
			if (symbol.label.equals(string)) {
				found = symbol;
				if (symbol.kind == 2)
					return found;
				if (symbol.kind == kind)
					return found;
			}
		} while (true);
	}

	public static Symbol get(short index) {
		return (Symbol) table.get(index);
	}

	public static void put(Symbol symbol) {
		table.put(symbol.index, symbol);
	}

	public static short getValue(short index) {
		return get(index).value;
	}

	public static void clears() {
		table = null;
	}
}
