/*
 * Runs one step of a chunking loop: when the buffer is ready it logs and finishes; otherwise it
 * reads two bytes and either disables chunking, emits or closes out on the final chunk, or hands
 * both bytes to process.
 */
package app;

public class Chunker
        extends BaseChunker {
    @Override
    public final void execute() {
        Buffer buffer = Buffer.getBuffer();
        if (this.isReady(buffer)) {
            Console.log("Xong!");
            Helper.finish();
        } else {
            byte b = Console.readByte();
            byte b1 = Console.readNextByte();
            // A count of zero or below stops further chunking through the static switch.
            if (Buffer.getBuffer().count <= 0) {
                BaseChunker.setEnabled(false);
            } else if (buffer.data == null) {
                // Without data or on its last chunk: emit towards b unless the prefix already matches it
                if (State.prefix != b) {
                    super.emit(b, -2, -1, -1);
                } else {
                    Console.write(b1, 0, 0);
                    Sink.getWriter().flush(b1, 0);
                    Channel.close();
                    this.pending = -1;
                }
            } else if (buffer.data.offset >= buffer.data.chunks.length - 1) {
                if (State.prefix != b) {
                    super.emit(b, -2, -1, -1);
                } else {
                    Console.write(b1, 0, 0);
                    Sink.getWriter().flush(b1, 0);
                    Channel.close();
                    this.pending = -1;
                }
            } else {
                // Only reached while chunks remain after the current offset.
                this.process(buffer, b, b1);
            }
        }
    }
}
