/*
 * Reads one packet from a source stream and applies it to a chunk, choosing by a leading type
 * byte. Both handled types read a version int first. They use the shared Chunk instance when its
 * version matches, and otherwise a chunk decoded for that version; a null chunk ends the read.
 * Type 0 rebuilds the chunk's five entries, and type 1 sets or clears its pending Meta. Any
 * exception while reading is swallowed, leaving whatever was already assigned.
 */
package net;

public final class PacketReader {
    public static void read(Source source) {
        Chunk chunk = null;

        try {
            switch (source.stream.readByte()) {
                case 0: {
                    int chunkVersion = source.stream.readInt();
                    if (Chunk.instance().version != chunkVersion) {
                        chunk = ChunkFactory.decode(chunkVersion);
                    } else {
                        chunk = Chunk.instance();
                    }

                    if (chunk == null) {
                        return;
                    }

                    // Entries are replaced before any slot is read, so a failure midway leaves a
                    // partly filled array; slots read as negative stay null.
                    chunk.entries = new Entry[5];

                    for(int slot = 0; slot < chunk.entries.length; ++slot) {
                        // Each slot costs a short. A non-empty slot adds a byte, a long, a byte, a
                        // count byte and five bytes per item (an unsigned byte plus an int).
                        short encodedAttribute = source.stream.readShort();
                        // a negative attribute marks an empty slot
                        if (encodedAttribute >= 0) {
                            chunk.entries[slot] = new Entry();
                            chunk.entries[slot].index = slot;
                            chunk.entries[slot].tag = 51;
                            chunk.entries[slot].attribute = Codec.decode(encodedAttribute);
                            chunk.entries[slot].flags = source.stream.readByte();
                            chunk.entries[slot].value = source.stream.readLong();
                            chunk.entries[slot].type = source.stream.readByte();
                            // The count is a signed byte, so a value above 127 reads as negative
                            // and the loop adds no items.
                            byte itemCount = source.stream.readByte();
                            chunk.entries[slot].items = new ItemList();

                            for(int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
                                chunk.entries[slot].items.addElement(new Item(source.stream.readUnsignedByte(), source.stream.readInt()));
                            }
                        }
                    }

                    return;
                }
                case 1: {
                    int chunkVersion = source.stream.readInt();
                    Chunk target;
                    if (Chunk.instance().version != chunkVersion) {
                        target = ChunkFactory.decode(chunkVersion);
                    } else {
                        target = Chunk.instance();
                    }

                    if (target != null) {
                        short amount = source.stream.readShort();
                        byte flag = source.stream.readByte();
                        // The flag byte has already been read, so a zero or negative amount still
                        // consumes the whole record before it clears the pending value.
                        if (amount <= 0) {
                            target.pending = null;
                            return;
                        }

                        short start = (short)target.startOffset;
                        // The end sits 40 below endOffset, so an endOffset of 200 gives 160; both
                        // bounds are narrowed to short.
                        short end = (short)(target.endOffset - 40);
                        target.pending = new Meta((short)-1, false, false, false, false, false, amount, 1, 0, 0, 0, start, end, (byte)4, (byte)0, flag != 0, false);
                        target.pending.pendingCount = 5;
                    }

                    return;
                }
                default: {
                    // An unknown type consumes only the type byte.
                    return;
                }
            }
        } catch (Exception e) {
            // malformed input is ignored
        }
    }
}
