/*
 * Reads one message from msg.reader and, by its leading selector byte, fills either a node's five
 * item slots or its entry. Both branches pick the target the same way: the node from Node.create()
 * when its id equals the id read, otherwise Factory.lookup, and a null result stops reading. Any
 * exception is swallowed, so a truncated message can leave a node partly updated.
 */
package app;

public final class StreamLoader {
    public static void load(Message msg) {
        Node current = null;
        int k = 0;
        try {
            // Selector values other than 0 and 1 read nothing further.
            switch (msg.reader.readByte()) {
            case 0:
                int nodeId = msg.reader.readInt();
                if (Node.create().id != nodeId)
                    current = Factory.lookup(nodeId);
                else
                    current = Node.create();
                if (current == null)
                    return;
                // The old array is replaced before any slot is read, so earlier items are lost
                // even if reading fails midway.
                current.items = new Item[5];
                // Negative keys leave their slot empty.
                while (k < current.items.length) {
                    short key = msg.reader.readShort();
                    if (key >= 0) {
                        current.items[k] = new Item();
                        current.items[k].index = k;
                        current.items[k].kind = 51;
                        current.items[k].tag = Decoder.decode(key);
                        current.items[k].mode = msg.reader.readByte();
                        current.items[k].stamp = msg.reader.readLong();
                        current.items[k].depth = msg.reader.readByte();
                        // A signed byte, so a count of 128 or more reads as negative and no pairs
                        // are added.
                        byte count = msg.reader.readByte();
                        current.items[k].values = new ItemList();
                        for (int i = 0; i < count; i++) {
                            // Java evaluates arguments left to right, so the unsigned byte is read
                            // before the int.
                            current.items[k].values.addElement(new Pair(
                                    msg.reader.readUnsignedByte(), msg.reader.readInt()));
                        }
                    }
                    // k advances for skipped keys too, so each slot index matches its position in
                    // the stream.
                    k++;
                }
                break;
            case 1:
                int id = msg.reader.readInt();
                if (Node.create().id != id)
                    current = Factory.lookup(id);
                else
                    current = Node.create();
                if (current != null) {
                    short base = msg.reader.readShort();
                    byte encoded = msg.reader.readByte();
                    // A non-positive base clears the entry.
                    if (base > 0) {
                        // Coordinates are truncated to short, and the node's hi is shifted down by
                        // 40; for example, hi 100 gives xRef 60.
                        short yRef = (short) current.lo;
                        short xRef = (short) (current.hi - 40);
                        boolean isActive = encoded != 0;
                        current.entry = new Entry((short) -1, false, false,
                                false, false, false, base, 1, 0, 0, 0, yRef,
                                xRef, (byte) 4, (byte) 0, isActive, false);
                        current.entry.count = 5;
                    } else {
                        current.entry = null;
                    }
                }
                break;
            }
        } catch (Exception ignored) {
        }
    }
}
