/*
 * Pairs a one-byte tag with either a DataOutputStream over a growing buffer or a DataInputStream
 * over a supplied array, picked by constructor. Each tagged constructor sets only one side, so the
 * other getter returns null; the no-argument constructor leaves both null.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tagged packet backed either by an in-memory output buffer (for writing)
 * or by a byte array (for reading).
 */
public final class StreamPacket {
	public byte tag;
	ByteArrayOutputStream byteOut = null;
	private ByteArrayInputStream byteIn = null;
	DataInputStream input = null;
	DataOutputStream output = null;

	public StreamPacket() {
	}
	
	public StreamPacket(byte tag) {
		this.tag = tag;
		byteOut = new ByteArrayOutputStream();
		output = new DataOutputStream(byteOut);
	}

	public StreamPacket(byte tag, byte[] data) {
		this.tag = tag;
		byteIn = new ByteArrayInputStream(data);
		input = new DataInputStream(byteIn);
	}

	public final DataInputStream getInput() {
		return input;
	}

	public final DataOutputStream getOutput() {
		return output;
	}

	/**
	 * Each stream is closed only if it exists, and any IOException is discarded.
	 */
	public final void close() {
		try {
			if (input != null)
				input.close();
			if (output != null)
				output.close();
		} catch (IOException e) {
		}
	}
}
