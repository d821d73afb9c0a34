/*
 * Times a packet from startTime against a millisecond timeout, draws a shrinking square around a
 * point while that time runs, and resolves offset, length and count from Settings overrides.
 * writeChunk clears ready once the timeout has passed, so later draws lose the highlight.
 */
package app;

public final class PacketWriter {
    public Header header;
    public Item[] items;

    public long startTime;
    public int timeout;
    public int limit;
    public int capacity;
    public int offset;
    public int packetCount;
    public short flags;
    public int startIndex;
    public int size;
    public boolean ready = false;

    public final boolean isFresh() {
        long e = System.currentTimeMillis() - this.startTime;
        return e < this.timeout;
    }

    public final void writeChunk(int yDraw, int index, Sink out) {
        Encoder.encode(out, header.id, yDraw, index, 0, Buffers.size);
        long elapsed = System.currentTimeMillis() - this.startTime;
        if (elapsed < this.timeout) {
            out.setColor(0x333333);
            // While ready, the square flickers lighter whenever Ticker.mode % 6 is 3, 4 or 5.
            if (this.ready && Ticker.mode % 6 > 2) {
                out.setColor(0x444444);
            }
            // the 18px bar shrinks from the top as the timeout runs out
            int fillW = (int) (elapsed * 18L / this.timeout);
            // With timeout 1000 and elapsed 500, fillW is 9, so the square's top moves from index
            // - 9 to index and its height drops to 9.
            out.fillRect(yDraw - 9, index - 9 + fillW, 18, 18 - fillW);
        } else {
            this.ready = false;
        }
    }

    public final int nextOffset() {
        // Each of these getters returns the Settings value only while its enabled flag is set,
        // otherwise this writer's own field.
        return Settings.offsetEnabled ? Settings.offset : this.startIndex;
    }

    public final int nextLength() {
        return Settings.lengthEnabled ? Settings.length : this.size;
    }

    public final int pickCount() {
        return Settings.countEnabled ? Settings.count : this.packetCount;
    }
}
