/*
 * Decodes a message whose first byte picks a case and attaches item data to a Bounds object looked
 * up by id. Case 0 fills five item slots, and case 1 sets or clears one slot. Any exception while
 * reading drops the rest of the message.
 */
package game;

public final class ItemFitter {

	public static void read(Message msg) {
		try {
			switch (msg.reader.readByte()) {
			case 0:
				Bounds bs = null;
				int id = msg.reader.readInt();
				// A null result skips the body without reading further bytes.
				if (id != Bounds.bounds0().id) bs = World.createBounds(id);
				else bs = Bounds.bounds0();
				if (bs != null) {
					bs.items = new Item[5];
					for (int i = 0; i < bs.items.length; i++) {
						short itemId = msg.reader.readShort();
						// a negative id leaves the slot empty
						if (itemId >= 0) {
							bs.items[i] = new Item();
							// id holds the slot index; the read itemId only feeds Type.sizeOf.
							bs.items[i].id = i;
							bs.items[i].kind = 51;
							bs.items[i].weight = Type.sizeOf(itemId);
							bs.items[i].x = msg.reader.readByte();
							bs.items[i].y = msg.reader.readLong();
							bs.items[i].z = msg.reader.readByte();
							byte count = msg.reader.readByte();
							bs.items[i].slots = new SlotList();
							// count is a signed byte, so zero or below adds no tails.
							for (int j = 0; j < count; j++) bs.items[i].slots.addElement(new Tail(msg.reader.readUnsignedByte(), msg.reader.readInt()));
						}
					}
				}
				break;
			case 1:
				Bounds b = null;
				int pid = msg.reader.readInt();
				if (pid != Bounds.bounds0().id) b = World.createBounds(pid);
				else b = Bounds.bounds0();
				if (b != null) {
					short itemId = msg.reader.readShort();
					byte count = msg.reader.readByte();
					// Both values are read before this check, so a zero or negative itemId clears
					// the slot.
					if (itemId <= 0) {
						b.slot = null;
						return;
					}
					// For example, width 100 and height 200 place the slot at x 100, y 160.
					short x = (short) b.width, y = (short) (b.height - 40);
					b.slot = new Slot((short) -1, false, false, false, false, false, itemId, 1, 0, 0, 0, x, y, (byte) 4,
					(byte) 0, count != 0, false);
					b.slot.count = 5;
				}
				break;
			}
		} catch (Exception e) {
			// a malformed message is ignored
		}
	}
}
