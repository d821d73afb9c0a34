package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataChannel {
    public byte kind; // Channel type
    ByteArrayOutputStream byteOut = null; // Output stream of the channel
    private ByteArrayInputStream byteIn = null;
    DataInputStream dataIn = null;
    DataOutputStream dataOut = null;

    // Defines a new outgoing channel of the type specified.
    public DataChannel(byte kind) {
        this.kind = kind;

        this.byteOut = new ByteArrayOutputStream();
        this.dataOut = new DataOutputStream(byteOut);
    }

    // Wraps the type and the incoming bytes for reading.
    public DataChannel(byte kind, byte[] msg) {
        this.kind = kind;

        byteIn = new ByteArrayInputStream(msg);
        this.dataIn = new DataInputStream(byteIn);
    }
    
    public final DataInputStream getDataIn() {
        return dataIn;
    }
    
    /**
     * Null unless built with the outgoing constructor.
     */
    public final DataOutputStream getDataOut() {
        return dataOut;
    }

    /**
     * Leaves every stream null.
     */
    public DataChannel() {
    }

    /**
     * Each constructor builds only one side, so either stream may be null; closing a data stream
     * also closes the byte stream under it.
     */
    public final void closeStreams() {
        try {
            if (dataIn != null)
              dataIn.close();
            if (dataOut != null)
              dataOut.close();
        } catch (IOException e) {
        }
    }
}
