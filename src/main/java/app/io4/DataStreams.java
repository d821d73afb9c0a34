/*
 * Pairs a tag byte with one direction of data stream: the constructor used decides whether reads
 * come from a supplied array or writes collect in a growable buffer, leaving the other side null.
 */
package app.io4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds a type byte together with data streams, either reading from a given
 * byte array or writing into an in-memory buffer.
 */
public final class DataStreams {

	ByteArrayOutputStream byteOut;
	private ByteArrayInputStream byteIn;

	DataInputStream dataIn;
	public byte rawByte;
	DataOutputStream dataOut;

	/**
	 * Leaves both streams null and rawByte zero, so each getter returns null.
	 */
	public DataStreams() {
		byteOut = null;
		byteIn = null;
		dataIn = null;
		dataOut = null;
	}

	public DataStreams(byte rb) {
		byteOut = null;
		byteIn = null;
		dataIn = null;
		dataOut = null;
		rawByte = rb;
		// The buffer stays referenced in a field so written bytes remain reachable after writing
		// through dataOut.
		byteOut = new ByteArrayOutputStream();
		dataOut = new DataOutputStream(byteOut);
	}

	public DataStreams(byte rb, byte data[]) {
		byteOut = null;
		byteIn = null;
		dataIn = null;
		dataOut = null;
		rawByte = rb;
		byteIn = new ByteArrayInputStream(data);
		dataIn = new DataInputStream(byteIn);
	}

	public final DataInputStream getDataInput() {
		return dataIn;
	}

	public final DataOutputStream getDataOutput() {
		return dataOut;
	}

	/**
	 * Closes only whichever stream exists; any IOException is discarded, so callers get no failure
	 * signal.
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
