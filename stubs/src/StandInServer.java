/*
 * STAND-IN game server for tests and local runs. This is NOT the real game server: it is our own
 * small program that speaks the client's wire format on 127.0.0.1 so that the client can connect,
 * exchange the key and log in.
 *
 * Build and run: javac -d stubs/target stubs/src/StandInServer.java
 *                java -cp stubs/target StandInServer [port]      (default port 14445)
 *
 * Wire format: frame = type byte, big-endian u16 length, payload. The client first sends -27 with
 * no payload; the answer is -27 with [n][n key bytes]. From then on every byte each way is XOR-ed
 * with the chained key (key[i+1] ^= key[i]), with a rolling index per direction; the client's -31
 * keeps its length plain. Login (type 1: user, password, version as UTF) is answered with type 1
 * carrying the user name it received. Each login is printed as "login <user> <pass> <version>".
 * After the login it sends the plainest effect messages (type 124): snow on map 0, auto effect 1
 * played endlessly at (120, 160), skill effect 1 on the player, a chain from (100, 100) to
 * (140, 120). Effect requests (125: 1 image,
 * 2 skill data; 124: 0 image, 1 frame data; then the id) are answered with the same kind and id
 * and a blank 1x1 PNG or the smallest data of that kind, and printed as "effect <type> <kind> <id>".
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class StandInServer implements Runnable {
    static final byte[] KEY = {1, 2, 4, 8, 16};
    /** A blank (transparent) 1x1 PNG. */
    static final byte[] PNG = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0,
        0, 31, 21, -60, -119, 0, 0, 0, 11, 73, 68, 65, 84, 120, -38, 99, 96, 0, 2, 0, 0, 5, 0, 1, -23, -6,
        -36, -40, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};
    /** Skill effect data: one 1x1 region; two frames of one part (layer 0, then 1); sequence 0, 1. */
    static final byte[] SKILL_DATA = {1, 0, 0, 0, 1, 1, 0, 2, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1,
        2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0};
    /** Auto effect data: one 1x1 module; two frames of one part, the second 1 px right; sequence 0, 1. */
    static final byte[] AUTO_DATA = {1, 0, 0, 0, 1, 1, 0, 2, 1, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 2, 0, 0, 0, 1};

    private final Socket socket;
    private byte[] key;
    private int readIndex;
    private int writeIndex;

    StandInServer(Socket socket) {
        this.socket = socket;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14445;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("listening " + port);
        System.out.flush();
        while (true) {
            new Thread(new StandInServer(server.accept())).start();
        }
    }

    private byte in(DataInputStream input) throws IOException {
        byte b = input.readByte();
        if (key == null) {
            return b;
        }
        b ^= key[readIndex];
        readIndex = (readIndex + 1) % key.length;
        return b;
    }

    private byte out(byte b) {
        b ^= key[writeIndex];
        writeIndex = (writeIndex + 1) % key.length;
        return b;
    }

    private void send(DataOutputStream output, byte type, byte[] payload) throws IOException {
        output.writeByte(out(type));
        output.writeByte(out((byte) (payload.length >> 8)));
        output.writeByte(out((byte) payload.length));
        for (int i = 0; i < payload.length; i++) {
            output.writeByte(out(payload[i]));
        }
        output.flush();
    }

    public void run() {
        try {
            DataInputStream input = new DataInputStream(socket.getInputStream());
            DataOutputStream output = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte type = in(input);
                int length;
                if (type == -31) {
                    length = input.readUnsignedShort();
                } else {
                    length = (in(input) & 255) << 8 | in(input) & 255;
                }
                byte[] payload = new byte[length];
                for (int i = 0; i < length; i++) {
                    payload[i] = in(input);
                }
                if (type == -27 && key == null) {
                    output.writeByte(-27);
                    output.writeShort(KEY.length + 1);
                    output.writeByte(KEY.length);
                    output.write(KEY);
                    output.flush();
                    key = (byte[]) KEY.clone();
                    for (int i = 0; i < key.length - 1; i++) {
                        key[i + 1] ^= key[i];
                    }
                } else if (type == 1) {
                    DataInputStream login = new DataInputStream(new ByteArrayInputStream(payload));
                    String user = login.readUTF();
                    String pass = login.readUTF();
                    String version = login.readUTF();
                    System.out.println("login " + user + " " + pass + " " + version);
                    System.out.flush();
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    new DataOutputStream(answer).writeUTF(user);
                    send(output, (byte) 1, answer.toByteArray());
                    send(output, (byte) 124, new byte[] {4, 0, 0, 3, 0, 20});
                    send(output, (byte) 124, new byte[] {2, 0, 1, 0, 0, 0, 120, 0, 0, 0, (byte) 160, -1, 0, 0, 1});
                    send(output, (byte) 124, new byte[] {3, 0, 1, -1, -1, -1, -1, 0, 0, 0, 0});
                    send(output, (byte) 124, new byte[] {5, 0, 1, 0, -1, -1, -1, 0, 0, 0, 100, 0, 0, 0, 100,
                        0, 0, 0, (byte) 140, 0, 0, 0, 120});
                } else if (type == 125 || type == 124) {
                    DataInputStream request = new DataInputStream(new ByteArrayInputStream(payload));
                    byte kind = request.readByte();
                    short id = request.readShort();
                    System.out.println("effect " + type + " " + kind + " " + id);
                    System.out.flush();
                    byte[] data;
                    if (type == 125 && kind == 2) {
                        data = SKILL_DATA;
                    } else if (type == 124 && kind == 1) {
                        data = AUTO_DATA;
                    } else {
                        data = PNG;
                    }
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(answer);
                    out.writeByte(kind);
                    out.writeShort(id);
                    out.writeInt(data.length);
                    out.write(data);
                    send(output, type, answer.toByteArray());
                }
            }
        } catch (IOException e) {
            // the client went away
        }
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
