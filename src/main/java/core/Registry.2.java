package core;

import java.util.Enumeration;

public final class Registry {

	public static Table table;
	
	public static void cinitclone() {
		table = new Table();
	}

	// Returns the first slot with the given name whose kind is 2 or equals the requested kind, or null.
	public static Slot find(String name, byte kind) {
		Enumeration e = table.elements();
		while(e.hasMoreElements()){
			Slot s = (Slot) e.nextElement();
			if(s.name.equals(name))
				if(s.kind == 2 || s.kind == kind)
					return s;
		}
		return null;
	}
	
	public static Slot get(short index) {
		return (Slot) table.get(index);
	}
	
	public static void put(Slot slot) {
		table.put(slot.index, slot);
	}
	
	public static short getCode(short index) {
		// Throws NullPointerException if get returns null for this index.
		return get(index).code;
	}

	public static void clears() {
		// After this, find, get and put throw NullPointerException until cinitclone builds a new
		// table.
		table = null;
	}

	static {
		Static.regClass(27);
		cinitclone();
	}
	
}
