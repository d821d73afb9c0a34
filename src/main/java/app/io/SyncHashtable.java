package app.io;

import java.util.Hashtable;

/*
* Lớp thực hiện dựa trên Hashtable, cung cấp các phương thức
* để đồng bộ hóa.
*/

public final class SyncHashtable extends Hashtable {
	
	/**
	 * Every override locks on this table, so callers can group several calls under
	 * synchronized(table).
	 */
	@Override
	public final void clear() {
		synchronized( this ) { super.clear(); }
	}
	
	@Override
	public final Object get( Object key ) {
		synchronized( this ) {
			return super.get( key );
		}
	}
	
	@Override
	public final Object put( Object key, Object value ) {
		synchronized( this ) {
			return super.put( key, value );
		}
	}
	
	@Override
	public final Object remove( Object key ) {
		synchronized( this ) {
			return super.remove( key );
		}
	}
}
