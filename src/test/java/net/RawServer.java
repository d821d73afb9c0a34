package net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Test helper: one server-side connection that reads and writes the wire format by hand. */
final class RawServer {
    final ServerSocket server;
    Socket socket;
    DataInputStream in;
    DataOutputStream out;
    byte[] key;
    private int readIndex;
    private int writeIndex;

    RawServer() throws Exception {
        // Port 0 takes a free port; bound to loopback with a backlog of one connection.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    }

    String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    void accept() throws Exception {
        socket = server.accept();
        // A byte that never comes fails the test after 5 s instead of hanging it.
        socket.setSoTimeout(5000);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    /** Sends the -27 answer with this key, then encodes from here on with its chain. */
    void sendKey(byte[] raw) throws Exception {
        // Type byte -27, then a short length counting the key's length byte plus the key.
        out.writeByte(-27);
        out.writeShort(raw.length + 1);
        out.writeByte(raw.length);
        out.write(raw);
        out.flush();
        key = (byte[]) raw.clone();
        // Each key byte is XORed with the chained byte before it: raw {1, 2, 4} becomes {1, 3, 7}.
        for (int i = 0; i < key.length - 1; i++) {
            key[i + 1] ^= key[i];
        }
    }

    byte read() throws Exception {
        byte b = in.readByte();
        // Bytes read before sendKey stay plain.
        if (key != null) {
            b ^= key[readIndex];
            readIndex = (readIndex + 1) % key.length;
        }
        return b;
    }

    /**
     * Only valid after sendKey; reads and writes each cycle through the key with their own index.
     */
    void write(int b) throws Exception {
        out.writeByte(b ^ key[writeIndex]);
        writeIndex = (writeIndex + 1) % key.length;
    }

    void close() throws Exception {
        if (socket != null) {
            socket.close();
        }
        server.close();
    }
}
