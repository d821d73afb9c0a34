/*
 * Pairs a byte value with in-memory data streams chosen by constructor: the one-byte form writes
 * through dataOutput into byteOutput, the two-argument form reads the given array through
 * dataInput, and the no-argument form creates neither.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteStreamHolder {
    public byte value;
    ByteArrayOutputStream byteOutput;
    private ByteArrayInputStream byteInput;
    DataInputStream dataInput;
    DataOutputStream dataOutput;

    public ByteStreamHolder() {
        byteOutput = null;
        byteInput = null;
        dataInput = null;
        dataOutput = null;
    }

    public ByteStreamHolder(byte b) {
        byteOutput = null;
        byteInput = null;
        dataInput = null;
        dataOutput = null;
        value = b;
        // byteOutput collects the written bytes; it has no getter, so only same-package code can
        // read them back.
        byteOutput = new ByteArrayOutputStream();
        dataOutput = new DataOutputStream(byteOutput);
    }

    public ByteStreamHolder(byte b, byte[] raw) {
        byteOutput = null;
        byteInput = null;
        dataInput = null;
        dataOutput = null;
        value = b;
        byteInput = new ByteArrayInputStream(raw);
        dataInput = new DataInputStream(byteInput);
    }

    /**
     * Null unless the holder was built with a raw array.
     */
    public final DataInputStream getDataInput() {
        return dataInput;
    }

    public final DataOutputStream getDataOutput() {
        return dataOutput;
    }

    /**
     * Closes input before output, skipping any stream that was never created.
     */
    public final void close() {
        try {
            if (dataInput != null)
                dataInput.close();
            if (dataOutput != null)
                dataOutput.close();
        } catch (IOException ioexception) {
        }
    }
}
