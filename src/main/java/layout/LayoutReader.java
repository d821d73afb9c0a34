/*
 * Reads a layout update from a packet, where a leading byte picks the branch: 0 rebuilds a
 * config's five node slots and 1 sets or clears its spec. Either branch reads an int id and uses
 * the current config when the ids match, otherwise one from LayoutFactory. A null config ends the
 * read. Any exception is swallowed, so truncated input leaves whatever was already assigned.
 */
package layout;

public final class LayoutReader {

    public static void readLayout(Packet packet) {
        LayoutConfig config;
        int type;
        try {
            switch (packet.input.readByte()) {
                case 0:
                    int id = packet.input.readInt();
                    if (LayoutConfig.current().id != id) {
                        config = LayoutFactory.create(id);
                    } else {
                        config = LayoutConfig.current();
                    }
                    // Returning here leaves the rest of the packet unread.
                    if (config == null) {
                        return;
                    }
                    {
                        // The old array is replaced before any slot is read, so a read that fails
                        // midway leaves a partly filled array behind.
                        config.nodes = new LayoutNode[5];
                        type = 0;
                        while (true) {
                            if (type >= config.nodes.length) {
                                return;
                            }
                            // For a negative key only the short itself is consumed, so the stream
                            // goes straight on to the next slot.
                            short key = packet.input.readShort();
                            // a negative key leaves the slot empty
                            if (key >= 0) {
                                config.nodes[type] = new LayoutNode();
                                config.nodes[type].index = type;
                                config.nodes[type].type = 51;
                                config.nodes[type].kind = NodeKinds.of(key);
                                // The field order is fixed: mode byte, stamp long, level byte,
                                // then the item count.
                                config.nodes[type].mode = packet.input.readByte();
                                config.nodes[type].stamp = packet.input.readLong();
                                config.nodes[type].level = packet.input.readByte();
                                // The count is a signed byte, so a value of -1 runs the loop zero
                                // times and no items are added.
                                byte itemCount = packet.input.readByte();
                                config.nodes[type].items = new EntryList();
                                for (int i = 0; i < itemCount; i++) {
                                    // Java evaluates arguments left to right, so the unsigned byte
                                    // is always read before the int.
                                    config.nodes[type].items.addElement(new NodeItem(packet.input.readUnsignedByte(), packet.input.readInt()));
                                }
                            }
                            type++;
                        }
                    }
                case 1:
                    int lid = packet.input.readInt();
                    LayoutConfig config2;
                    if (LayoutConfig.current().id != lid) {
                        config2 = LayoutFactory.create(lid);
                    } else {
                        config2 = LayoutConfig.current();
                    }
                    if (config2 != null) {
                        // Size and build are both read before size is tested, so they are consumed
                        // even when the spec is cleared.
                        short size = packet.input.readShort();
                        byte build = packet.input.readByte();
                        if (size <= 0) {
                            config2.spec = null;
                            return;
                        } else {
                            // The bounds come from the config. For example, start 10 and end 200
                            // give 10 and 160. Any nonzero build byte becomes true.
                            config2.spec = new LayoutSpec(
                                    (short) -1,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    size,
                                    1,
                                    0,
                                    0,
                                    0,
                                    (short) config2.start,
                                    (short) (config2.end - 40),
                                    (byte) 4,
                                    (byte) 0,
                                    build == 0 ? false : true,
                                    false
                            );
                            config2.spec.mode = 5;
                        }
                    }
                // Case 1 falls through to here after setting the spec.
                default:
                    return;
            }
        } catch (Exception e) {
            // malformed or truncated input is ignored
        }
    }
}
