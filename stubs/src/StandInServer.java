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
 * The item window request (type 40, no payload) is answered with type 40: the logged-in user name
 * as title, two empty side labels, and twelve plain items numbered 1 to 12 (id, name, text, icon,
 * count). An option list answer (type 41: action byte, list id int, code int) is printed as
 * "option <action> <id> <code>".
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

    private final Socket socket;
    private byte[] key;
    private int readIndex;
    private int writeIndex;
    private String user = "";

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
                    user = login.readUTF();
                    String pass = login.readUTF();
                    String version = login.readUTF();
                    System.out.println("login " + user + " " + pass + " " + version);
                    System.out.flush();
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    new DataOutputStream(answer).writeUTF(user);
                    send(output, (byte) 1, answer.toByteArray());
                } else if (type == 40) {
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    DataOutputStream items = new DataOutputStream(answer);
                    items.writeUTF(user);
                    items.writeUTF("");
                    items.writeUTF("");
                    items.writeByte(12);
                    for (int i = 1; i <= 12; i++) {
                        items.writeInt(i);
                        items.writeUTF("Item " + i);
                        items.writeUTF("Item " + i);
                        items.writeShort(i);
                        items.writeInt(i);
                    }
                    send(output, (byte) 40, answer.toByteArray());
                } else if (type == 41) {
                    DataInputStream option = new DataInputStream(new ByteArrayInputStream(payload));
                    System.out.println("option " + option.readByte() + " " + option.readInt() + " " + option.readInt());
                    System.out.flush();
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
