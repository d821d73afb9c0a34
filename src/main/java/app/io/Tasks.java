package app.io;

import java.util.Vector;

import app.Static;
import app.io3.Painter;

/*
* Lớp cơ sở trừu tượng cho các công việc; giữ bốn bảng tĩnh dùng chung.
*/

public abstract class Tasks {
	
	public abstract void step();
	public abstract void step( Painter input );
	
	public static Vector cache;
	public static Vector pool;
	
	public static Vector index;
	public static Vector lookup;
	
	public static void cinitclone() {
		lookup = new Vector();
		pool = new Vector();
		
		index = new Vector();
		cache = new Vector();
	}
	static { Static.regClass( 26 ); cinitclone(); }
	
	/**
	 * After this every table is null; call cinitclone again before any use, or member access
	 * throws NullPointerException.
	 */
	public static void clears() {
		cache = null;
		pool = null;
		
		index = null;
		lookup = null;
	}
}
