/*
 * Keeps a static registry of Symbol objects keyed by id, created when the class registers itself
 * and rebuilt empty by cinitclone; symbols are looked up by id or by name and kind.
 */
package app.io5;

import java.util.Enumeration;

public final class Table {
	public static Registry registry;
	
	static {
		Static.regClass(27);
		cinitclone();
	}
	
	public static void cinitclone() {
		registry = new Registry();
	}
	
	public static Symbol get(short code) {
		return (Symbol)registry.get( code );
	}

	// First symbol with this name whose kind is 2 or the requested kind.
	public static Symbol find(String name, byte kind) {
		for( Enumeration enumeration = registry.elements(); enumeration.hasMoreElements(); ) {
			Symbol e = (Symbol)enumeration.nextElement();
			if( e.name.equals( name ) ) {
				// A kind of 2 matches any requested kind.
				if( e.kind == 2 ) return e;
				if( e.kind == kind ) return e;
			}
		}
		return null;
	}
	
	public static void register( Symbol e ) {
		registry.put( e.id, e );
	}
	
	public static short lookup( short code ) {
		// The code must already be registered here.
		return get( code ).code;
	}
	
	public static void clears() {
		registry = null;
	}
}
