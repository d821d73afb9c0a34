/*
 * Keeps a pair of bounds, offset and limit, together with their start values, capacity and mark,
 * plus a buffer fetched by a short key; setRange moves both bounds and records how far each has
 * moved.
 */
package packet;

public final class PacketWriter {
    public int position;
    public int limit;
    public int capacity;
    public int mark;
    public PacketBuffer buffer;
    public byte flag;
    public int remaining;
    public boolean closed = false;
    public long timestamp = 0;
    public int size;
    public PacketChunk chunk;
    public int offset;

    /**
     * Each bound starts equal to its start value, so a later setRange with the same values yields
     * zero for both counts.
     */
    public PacketWriter(final short opcode, final short size, final int offset, final int limit) {
        this.size = opcode;
        this.buffer = BufferRegistry.lookup(size);
        this.offset = offset;
        this.capacity = offset;
        this.limit = limit;
        this.mark = limit;
        this.flag = 1;
    }

    public PacketWriter(final short opcode, final short size, final int offset, final int a, final int b, final int mark) {
        this.size = opcode;
        this.buffer = BufferRegistry.lookup(size);
        this.capacity = b;
        this.mark = a;
        this.offset = b;
        this.limit = mark;
        // Subtraction binds tighter than the shift, so b 20 and offset 8 give 3.
        this.remaining = b - offset >> 2;
        this.position = 5;
    }

    public final void setRange(final int offset, final int limit) {
        this.offset = offset;
        this.limit = limit;
        // distances from the start values, counted in steps of four
        this.remaining = offset - this.capacity >> 2;
        // The arithmetic shift floors, so a limit three below mark gives -1.
        this.position = limit - this.mark >> 2;
        this.flag = 2;
    }
}
