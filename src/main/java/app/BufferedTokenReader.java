package app;

public class BufferedTokenReader
        extends BaseReader {

    @Override
    public final void process() {
        final Node node = Node.current();
        if (nodeIsEmpty(node)) {
            TokenStream.log("Xong!");
            OutputSink.close();
        } else {
            final byte b1 = TokenStream.readFirst();
            final byte b2 = TokenStream.readSecond();
            // With a count of zero or less, the reader advances and neither byte read above is
            // emitted.
            if (Node.current().count <= 0) {
                BaseReader.advance(false);
            } else {
                if (node.tag == null) {
                    // A first byte other than the marker is emitted. A marker byte instead writes
                    // the second byte to the stream and buffer, flushes, and sets index to -1.
                    if (Marker.value != b1) {
                        super.emit(b1, -2, -1, -1);
                    } else {
                        TokenStream.write(b2, 0, 0);
                        OutputBuffer.instance().write(b2, 0);
                        BufferControl.flush();
                        this.index = -1;
                    }
                } else {
                    // The tag's position has reached its last child
                    if (node.tag.position >= node.tag.children.length - 1) {
                        // Handled the same as an untagged node. Only a tag with children left goes
                        // to processChild.
                        if (Marker.value != b1) {
                            super.emit(b1, -2, -1, -1);
                        } else {
                            TokenStream.write(b2, 0, 0);
                            OutputBuffer.instance().write(b2, 0);
                            BufferControl.flush();
                            this.index = -1;
                        }
                    } else {
                        processChild(node, b1, b2);
                    }
                }
            }
        }
    }
}
