/*
 * Pairs a one-byte tag with either a growable in-memory writer or a reader over supplied bytes;
 * the constructor used decides which, so the other stream pair stays null and its getter returns
 * null.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketStream {
    public byte tag;

    ByteArrayOutputStream byteOut = null;
    DataOutputStream dataOut = null;

    private ByteArrayInputStream byteIn = null;
    DataInputStream input = null;

    /**
     * With no arguments, tag stays zero and both getInput and getOutput return null.
     */
    public PacketStream() {}

    public PacketStream(byte type) {
        this.tag = type;
        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
    }

    public PacketStream(byte type, byte[] data) {
        this.tag = type;
        this.byteIn = new ByteArrayInputStream(data);
        this.input = new DataInputStream(byteIn);
    }

    public final DataInputStream getInput() {
        return input;
    }

    public final DataOutputStream getOutput() {
        return dataOut;
    }

    /**
     * Closes only the streams this instance was built with, and ignores any IOException.
     */
    public final void close() {
        try {
            if (input != null)
                input.close();
            if (dataOut != null)
                dataOut.close();
        } catch (IOException e) {}
    }
}
