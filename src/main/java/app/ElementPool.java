package app;

public final class ElementPool extends BasePool {
	public static Slot[] slots;
	public Slot slot;

	static {
		Static.regClass(15);
		cinitclone();
	}

	public ElementPool(int ordinal, int low, int high, int slotIndex) {
		this.low = low;
		this.high = high;
		this.ordinal = ordinal;
		// Requires slots to be filled and slotIndex within its bounds.
		this.slot = slots[slotIndex];
	}

	// Detaches every registered pool from its owner and resets its order.
	public static void clearAll() {
		for (int i = 0; i < Pools.all.size(); ++i) {
			// Throws ClassCastException if Pools.all holds anything other than an ElementPool.
			BasePool item = (ElementPool) Pools.all.elementAt(i);
			item.owner = null;
			item.order = -1;
		}
	}

}
