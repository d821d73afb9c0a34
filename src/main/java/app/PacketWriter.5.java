/*
 * Pairs a one-byte value with either a write stream over a growing in-memory buffer or a read
 * stream over a supplied byte array; the constructor chosen decides which getter returns a stream
 * and which returns null.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketWriter {

	public byte value;
	ByteArrayOutputStream buffer = null;
	private ByteArrayInputStream source = null;
	DataInputStream input = null;
	DataOutputStream output = null;

	/**
	 * Leaves both streams null, so both getters return null and close does nothing.
	 */
	public PacketWriter() {
		
	}
	
	// Opens an in-memory buffer for writing.
	public PacketWriter(final byte size) {
		this.value = size;
		this.buffer = new ByteArrayOutputStream();
		this.output = new DataOutputStream(this.buffer);
	}

	// Wraps the given bytes for reading.
	public PacketWriter(final byte index, final byte[] data) {
		this.value = index;
		this.source = new ByteArrayInputStream(data);
		this.input = new DataInputStream(this.source);
	}

	public final DataInputStream getInput() {
		return this.input;
	}

	public final DataOutputStream getOutput() {
		return this.output;
	}

	/**
	 * Closes whichever stream exists and ignores any IOException.
	 */
	public final void close() {
		try {
			if (this.input != null) {
				this.input.close();
			}
			if (this.output != null) {
				this.output.close();
			}
		} catch (final IOException ioException) {
		}
	}
}
