/*
* Lớp cơ sở trừu tượng cho các công việc; giữ bốn bảng tĩnh dùng chung.
*/

public abstract class Tasks {
	
	public abstract void step();
	public abstract void step( Event input );
	
	public static Registry cache;
	public static Registry pool;
	
	public static Registry index;
	public static Registry lookup;
	
	public static void cinitclone() {
		lookup = new Registry();
		pool = new Registry();
		
		index = new Registry();
		cache = new Registry();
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
