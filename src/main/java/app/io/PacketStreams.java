/*
 * Pairs a packet's type byte with either an in-memory output stream for building its payload or an
 * input stream over received bytes; which one exists depends on the constructor, and the other
 * getter returns null.
 */
package app.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketStreams {
	ByteArrayOutputStream bytesOut = null;
	public byte type;
	DataOutputStream dataOut = null;
	private ByteArrayInputStream bytesIn = null;
	DataInputStream dataIn = null;

	/**
	 * Leaves type at 0 and both stream pairs null, so both getters return null.
	 */
	public PacketStreams() {
		this.bytesIn = null;
		this.dataIn = null;
	}

	// Outgoing packet: data is written to an in-memory buffer
	public PacketStreams(byte type) {
		this.bytesIn = null;
		this.dataIn = null;
		this.type = type;
		this.bytesOut = new ByteArrayOutputStream();
		this.dataOut = new DataOutputStream(this.bytesOut);
	}

	// Incoming packet: data is read from the given bytes
	public PacketStreams(byte type, byte[] data) {
		this.bytesIn = null;
		this.dataIn = null;
		this.type = type;
		this.bytesIn = new ByteArrayInputStream(data);
		this.dataIn = new DataInputStream(this.bytesIn);
	}

	public final DataInputStream getDataIn() {
		return this.dataIn;
	}

	public final DataOutputStream getDataOut() {
		return this.dataOut;
	}

	/**
	 * Closes only the streams that exist; any IOException is swallowed, so callers see no failure.
	 */
	public final void close() {
		try {
			if (this.dataIn != null)
				this.dataIn.close();
			if (this.dataOut != null)
				this.dataOut.close();
		} catch (IOException ex) {
		}
	}
}
