/*
 * Reads framed packets from the connection's input stream in a loop for as long as the
 * connection's running flag stays set. Each frame is an id byte, a length and then the payload.
 * When the connection reports encryption, every byte goes through Connection.decrypt in the order
 * it arrives. A packet with id -27 installs a new key on the connection, and every other packet
 * goes to the connection's handler. Any exception ends the loop and, if the connection was still
 * running, closes it and tells the handler the connection was lost or failed.
 */
package client;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class StreamReaderTask
        implements Runnable {
    /**
     * Supplies the stream, the running flag, the key and the traffic counters that this task reads
     * and updates.
     */
    private Connection input;

    StreamReaderTask(Connection connection) {
        input = connection;
    }

    @Override
    public final void run() {
        try {
            while (input.running) {
                byte readByte = input.in.readByte();
                byte id = readByte;
                if (Connection.isEncrypted(input)) {
                    id = Connection.decrypt(input, readByte);
                }
                int length;
                if (id == -32) {
                    // Extended header: the real id follows, then a four-byte length
                    byte readByte1 = input.in.readByte();
                    id = readByte1;
                    if (Connection.isEncrypted(input)) {
                        id = Connection.decrypt(input, readByte1);
                    }
                    byte[] lengthBytes = new byte[4];
                    for (int i = 0; i < lengthBytes.length; i++) {
                        lengthBytes[i] = input.in.readByte();
                        if (Connection.isEncrypted(input)) {
                            lengthBytes[i] = Connection.decrypt(input, lengthBytes[i]);
                        }
                    }
                    // Builds a big-endian length, so the bytes 0x00 0x01 0x00 0x00 give 65536; a
                    // first byte of 0x80 or more gives a negative int, which is rejected below.
                    length = (lengthBytes[0] & 0xff) << 24
                            | (lengthBytes[1] & 0xff) << 16
                            | (lengthBytes[2] & 0xff) << 8
                            | lengthBytes[3] & 0xff;
                } else if (Connection.isEncrypted(input)) {
                    // Reads a two-byte big-endian length, decrypting each byte, so the result
                    // covers the same range of 0 to 65535 as readUnsignedShort in the plain
                    // branch.
                    byte readByte1 = input.in.readByte();
                    byte readByte2 = input.in.readByte();
                    length = (Connection.decrypt(input, readByte1) & 0xff) << 8
                            | Connection.decrypt(input, readByte2) & 0xff;
                } else {
                    length = input.in.readUnsignedShort();
                }
                if (length < 0) {
                    throw new IOException("Invalid packet length: " + length);
                }
                // The buffer grows with the data actually received rather than the announced length
                byte[] streamBuf = new byte[Math.min(length, 4096)];
                int copied = 0;
                int bytesRead = 0;
                // Stops once length bytes are copied or read returns -1; for a length of 10000 the
                // buffer starts at 4096, doubles to 8192 and is then capped at 10000.
                while (bytesRead != -1 && copied < length) {
                    if (copied == streamBuf.length) {
                        streamBuf = Arrays.copyOf(streamBuf, (int) Math.min((long) length, streamBuf.length * 2L));
                    }
                    bytesRead = input.in.read(streamBuf, copied, streamBuf.length - copied);
                    if (bytesRead > 0) {
                        copied += bytesRead;
                        input.totalBytesRead += copied + 5;
                        // For a total of 2560 the text below shows 2560/1024 = 2 and 512/102 = 5,
                        // giving "2.5Kb".
                        int total = input.totalBytesRead + input.totalBytesSent;
                        // Traffic shown as kilobytes with one decimal place
                        input.trafficText = new StringBuffer()
                                .append(total / 1024).append(".").append(total % 1024 / 102).append("Kb").toString();
                    }
                }
                // Ending the stream before the full payload arrives raises EOFException, which the
                // catch below handles.
                if (copied < length) {
                    throw new EOFException();
                }
                // Decryption runs only after the whole payload has arrived, and here the buffer
                // length equals the packet length.
                if (Connection.isEncrypted(input)) {
                    for (int i = 0; i < streamBuf.length; i++) {
                        streamBuf[i] = Connection.decrypt(input, streamBuf[i]);
                    }
                }
                // Updated only for complete packets.
                input.lastReceiveTime = System.currentTimeMillis();
                Packet packet = new Packet(id, streamBuf);
                if (packet.id == -27) {
                    // Key exchange packet: each key byte is chained with the previous one
                    try {
                        byte keyLength = packet.reader.readByte();
                        input.key = new byte[keyLength];
                        for (int i = 0; i < keyLength; i++) {
                            input.key[i] = packet.reader.readByte();
                        }
                        // For example, read bytes 1, 2, 4 become 1, 3, 7, because each byte is
                        // XORed with the already chained byte before it.
                        for (int i = 0; i < input.key.length - 1; i++) {
                            input.key[i + 1] ^= input.key[i];
                        }
                        Connection.onKeyReceived(input);
                    } catch (IOException exception) {
                        // A malformed key packet is only logged, and the read loop keeps going.
                        exception.printStackTrace();
                    }
                } else {
                    input.handler.handlePacket(packet);
                }
            }
        } catch (Exception exception) {
            if (input.running) {
                if (input.socket != null) {
                    input.close();
                }
                if (input.handler != null) {
                    // More than 500 ms since the last activity counts as a lost connection,
                    // otherwise as a failed one.
                    if (System.currentTimeMillis() - Connection.getLastActivityTime(input) > 500L) {
                        input.handler.onConnectionLost();
                    } else {
                        input.handler.onConnectionFailed();
                    }
                }
            }
        }
    }
}
