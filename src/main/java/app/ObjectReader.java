package app;

public final class ObjectReader {
    /**
     * Reads one record whose first byte selects its form: 0 rebuilds the owner's five rows, 1 sets
     * or clears its block, and any other value reads nothing more; any exception is swallowed, so
     * a record cut short leaves the owner with whatever was set before the failure.
     */
    public static void read(Input input) {
        Owner owner;
        try {
            switch (input.stream.readByte()) {
                case 0: {
                    int code = input.stream.readInt();
                    // The owner comes from the code: the current owner when its id matches,
                    // otherwise whatever Factory.make returns for that code.
                    if (Owner.current().id != code) {
                        owner = Factory.make(code);
                    } else {
                        owner = Owner.current();
                    }
                    if (owner == null) {
                        return;
                    }
                    // Each row is read in this order: a short length, a tag byte, a long value, an
                    // extra byte, an item count byte, then that many pairs of an unsigned byte and
                    // an int.
                    owner.rows = new Row[5];
                    for (int i = 0; i < owner.rows.length; i++) {
                        short length = input.stream.readShort();
                        // a negative length leaves the row empty
                        if (length >= 0) {
                            owner.rows[i] = new Row();
                            owner.rows[i].index = i;
                            owner.rows[i].kind = 51;
                            owner.rows[i].data = Holder.build(length);
                            owner.rows[i].tag = input.stream.readByte();
                            owner.rows[i].value = input.stream.readLong();
                            owner.rows[i].extra = input.stream.readByte();
                            // The count is a signed byte, so a stored 200 reads as -56 and the
                            // loop adds no items.
                            byte n = input.stream.readByte();
                            owner.rows[i].items = new Items();
                            for (int j = 0; j < n; j++) {
                                owner.rows[i].items.addElement(new Item(input.stream.readUnsignedByte(), input.stream.readInt()));
                            }
                        }
                    }
                    return;
                }
                case 1: {
                    int code = input.stream.readInt();
                    if (Owner.current().id != code) {
                        owner = Factory.make(code);
                    } else {
                        owner = Owner.current();
                    }
                    if (owner == null) {
                        return;
                    }
                    // Width and ring are both read before the check, so they are taken from the
                    // stream even when the block is cleared.
                    short width = input.stream.readShort();
                    byte ring = input.stream.readByte();
                    if (width <= 0) {
                        owner.block = null;
                    } else {
                        owner.block = new Entry((short) -1, false, false, false, false, false, width, 1, 0, 0, 0, (short) owner.limit, (short) (owner.offset - 40), (byte) 4, (byte) 0, ring != 0, false);
                        owner.block.level = 5;
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (Exception ignored) {
        }
    }
}
