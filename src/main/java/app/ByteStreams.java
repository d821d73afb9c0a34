package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Corrientes de bytes para leer o escribir datos:
 * manejo de corrientes de bytes
 */
public final class ByteStreams {

    public byte value;

    /**
     * PARA ESCRIBIR
     */
    ByteArrayOutputStream byteOut = null;
    DataOutputStream dataOut = null;

    /**
     * PARA LEER
     */
    private ByteArrayInputStream byteIn = null;
    DataInputStream dataIn = null;

    /**
     * SIN CORRIENTES
     */
    public ByteStreams() {
    }

    /**
     * ESCRIBIR
     * PARTIENDO DE 0
     */
    public ByteStreams(byte b) {
        value = b;
        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);

    }

    /**
     * LEER
     * A PARTIR DE UN DATOS YA EN MEMORIA
     */
    public ByteStreams(byte b, byte[] data) {
        value = b;
        byteIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(byteIn);
    }

    /**
     * Null unless the reading constructor was used.
     */
    public final DataInputStream getDataIn() {
        return dataIn;
    }

    /**
     * Null unless the writing constructor was used.
     */
    public final DataOutputStream getDataOut() {
        return dataOut;
    }

    /**
     * Either pair may be null, and both are with the empty constructor; closing each Data stream
     * also closes its byte array stream, and close errors are ignored.
     */
    public final void close() {
        try {
            if (dataIn != null) {
                dataIn.close();
            }
            if (dataOut != null) {
                dataOut.close();
            }
        } catch (IOException ex) {
        }
    }
}
