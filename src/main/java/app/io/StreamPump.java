/*
 * Reads framed chunks from a SocketLink's input on its own thread until the link stops running.
 * Each chunk is a type byte and a length, followed by the body. The length is two bytes, or four
 * bytes after the marker type -32 and the real type byte. While the link is encrypted, every byte
 * passes through SocketLink.decodeByte in stream order. Type -27 chunks carry a key that switches
 * encryption on, and all other chunks go to the link's listener. A failure while the link is still
 * running closes it and notifies the listener.
 */
package app.io;

import java.io.IOException;
import java.util.Arrays;

public final class StreamPump implements Runnable {
    /**
     * Shared with the SocketLink: the pump reads its stream and flags and updates its counters,
     * key and timestamps.
     */
    private SocketLink reader;

    StreamPump(SocketLink codec) {
        reader = codec;
    }

    @Override
    public final void run() {
        try {
            while (reader.running) {
                // The raw byte is kept and decoded only when encryption is already on.
                byte first = reader.input.readByte();
                byte type = first;
                if (SocketLink.isEncrypted(reader)) {
                    type = SocketLink.decodeByte(reader, first);
                }

                int length;
                if (type == -32) {
                    // extended header: the real type byte, then a four-byte length
                    byte extended = reader.input.readByte();
                    type = extended;
                    if (SocketLink.isEncrypted(reader)) {
                        type = SocketLink.decodeByte(reader, extended);
                    }

                    if (SocketLink.isEncrypted(reader)) {
                        int byte0 = SocketLink.decodeByte(reader, reader.input.readByte()) & 255;
                        int byte1 = SocketLink.decodeByte(reader, reader.input.readByte()) & 255;
                        int byte2 = SocketLink.decodeByte(reader, reader.input.readByte()) & 255;
                        length = (byte0 << 24) | (byte1 << 16) | (byte2 << 8) | (SocketLink.decodeByte(reader, reader.input.readByte()) & 255);
                    } else {
                        length = reader.input.readInt();
                    }
                } else if (SocketLink.isEncrypted(reader)) {
                    byte high = reader.input.readByte();
                    byte low = reader.input.readByte();
                    // The length is big-endian, so decoded bytes 0x01 and 0x2C give 256 + 44 =
                    // 300.
                    length = ((SocketLink.decodeByte(reader, high) & 255) << 8) | (SocketLink.decodeByte(reader, low) & 255);
                } else {
                    length = reader.input.readUnsignedShort();
                }

                // Only the four-byte form can give a negative value, because both two-byte forms
                // stay within 0 to 65535.
                if (length < 0) {
                    throw new IOException("Invalid chunk length: " + length);
                }

                // the buffer grows with the bytes that actually arrive, up to the announced length
                byte[] body = new byte[Math.min(length, 65535)];
                int offset = 0;
                int count = 0;

                // stops early if the stream ends before the body is complete
                while (count != -1 && offset < length) {
                    if (offset == body.length) {
                        // The buffer doubles, capped at the announced length: for 200000 it goes
                        // 65535, 131070, 200000.
                        body = Arrays.copyOf(body, (int) Math.min((long) length, (long) body.length * 2L));
                    }

                    count = reader.input.read(body, offset, body.length - offset);
                    if (count > 0) {
                        offset += count;
                        reader.bytesWritten += offset + 5;
                        int total = reader.bytesWritten + reader.bytesSent;
                        // The total is shown as whole kilobytes and then tenths: 2560 gives 2, and
                        // 512 / 102 = 5, so "2.5Kb".
                        reader.streamUrl = (new StringBuffer()).append(total / 1024).append(".").append(total % 1024 / 102).append("Kb").toString();
                    }
                }

                // If the buffer never reached the announced length, it is cut to the bytes
                // actually received.
                if (body.length < length) {
                    body = Arrays.copyOf(body, offset);
                }

                // The body is decoded only after it has been read in full, so decoding follows the
                // header bytes in stream order.
                if (SocketLink.isEncrypted(reader)) {
                    for (int index = 0; index < body.length; index++) {
                        body[index] = SocketLink.decodeByte(reader, body[index]);
                    }
                }

                // lastSeen is updated for every completed chunk, key chunks included.
                reader.lastSeen = System.currentTimeMillis();
                PacketStreams packet = new PacketStreams(type, body);
                if (packet.type == -27) {
                    try {
                        // The first body byte gives the key length, and the key bytes follow it.
                        byte keyLength = packet.dataIn.readByte();
                        reader.buffer = new byte[keyLength];

                        for (int index = 0; index < keyLength; index++) {
                            reader.buffer[index] = packet.dataIn.readByte();
                        }

                        // each key byte is chained with the one before it
                        for (int index = 0; index < reader.buffer.length - 1; index++) {
                            // For key bytes 3, 5, 6 this gives 3, 6, 0.
                            reader.buffer[index + 1] ^= reader.buffer[index];
                        }

                        // Encryption is enabled only after the key is fully stored, so the next
                        // chunk's header is the first data decoded with it.
                        SocketLink.enableEncryption(reader);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Chunks of any other type, including unknown ones, are passed on whole with
                    // their decoded type.
                    reader.listener.accept(packet);
                }
            }
        } catch (Exception e) {
            // If running was cleared elsewhere, the exception just ends the thread without
            // touching the socket or the listener.
            if (reader.running) {
                if (reader.socket != null) {
                    reader.close();
                }

                if (reader.listener != null) {
                    // Past 500 ms after connecting the listener hears of a disconnect; otherwise of a
                    // failed connect.
                    if (System.currentTimeMillis() - SocketLink.getTimeout(reader) > 500L) {
                        reader.listener.reset();
                    } else {
                        reader.listener.close();
                    }
                }
            }
        }

    }
}
