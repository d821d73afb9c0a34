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
 * Chat (type 2: to, text as UTF) is printed as "chat <to> <text>" and echoed back as type 2
 * [to][user][text], to the chat tab it was sent to.
 *
 * The game after the login: the player stands on map 1, zone 0. The digits that end the user name
 * give the level (none: 1); the quest stage is the level minus 1, with its task taken at step 0
 * of 3 steps, on map 22 with NPC 5; NPCs 0-9 each have the menu row "Nói chuyện". The login is
 * followed by the map (30), the NPCs (38) and the character (37), whose bag holds item 1, two empty
 * slots and twenty items 454 (each time it is sent). Then:
 *  - 30 go to map [map][zone][x][y]: printed "map <map> <zone>", answered with its characters and
 *    mobs, then the map (zone, x and y below 0 become 0) and the player no longer hunted (78: 0); a trip with zone -2 (the
 *    quest autos' "the zone as it comes") is also one step of the task, as below, answered with
 *    the character after the map;
 *  - the autos' actions, printed as below, each but "open" one step of the task (its last step
 *    done, the stage and the level go up by one and the next task starts at step 0), answered
 *    with the character, and "open" also with the NPC's option list (51: its id the NPC's number,
 *    "Cancel", "Option 1" and "Option 2" of codes 1 and 2): 31 "move <waypoint> <target> <speed>",
 *    32 "open <npc>", 33 "menu <npc> <row> <option>", 34 "option <npc> <option>", 35 "item <slot>",
 *    36 "request <kind> <a> <b>"; request 17 is also answered with the character to escort
 *    (77: [id int], the map's first character, id 0);
 *  - -123 (three UTF) is printed as "-123 <a> <b> <c>";
 *  - 75 an item with a batch of bag items, [item][count][ids, -1 none] as shorts: printed
 *    "items <item> <ids...>"; 76 [char id int] "update <id>", answered with the character;
 *  - 74 the keep-alive, [UTF version] or nothing: printed "keepalive <version>" or "keepalive".
 * The item window request (type 50, no payload) is answered with type 50: the logged-in user name
 * as title, two empty side labels, and twelve plain items numbered 1 to 12 (id, name, text, icon,
 * count). An option list answer (type 51: action byte, list id int, code int) is printed as
 * "option <action> <id> <code>".
 * The character slots request (type 70, no payload) is answered with type 70: three slots, the
 * first two holding the logged-in user name and that name with "2" added, the third empty (name,
 * level, note, five part ids 1-5 as shorts); the choice of a character (type 71: its name) is
 * printed as "slot <name>" and answered as a login (type 1) with that name.
 * The list panel request (type 90, no payload) is answered with type 90: one entry for each map up
 * to the player's, at least twelve ("Map <n>", text "<user> <n>"); the entry played from it (type
 * 91: index byte, name) is printed as "entry <index> <name>".
 * After the login it sends the plainest effect messages (type 124): snow on the player's map 1, auto effect 1
 * played endlessly at (120, 160), skill effect 1 on the player, a chain from (100, 100) to
 * (140, 120). Effect requests (125: 1 image,
 * 2 skill data; 124: 0 image, 1 frame data; then the id) are answered with the same kind and id
 * and a blank 1x1 PNG or the smallest data of that kind, and printed as "effect <type> <kind> <id>".
 * For the fighting autos: the login also brings the player (63: id 1, hp and mp 100), the item
 * option templates (54: one, "Option #" of kind 0), its worn items (80: template 0 in the first of
 * its five slots, with option 0 of value 10), one effect template (81: id 0, type 21), one skill
 * (64: id 0, type 1, reach 60 x 60, 500 ms), the mob names (67: 201, "Mob <n>") and, with each
 * map, its characters (60: id 0 "a" at 100,100, id 2 "b" at 150,100 and the zone keeper below) and two mobs (61: ids 0
 * and 1, at 200,100 and 260,100, hp 100, template 199, 200, 198 on maps 157, 158, 159, else the
 * map id), and id 13 "Npc 13" at 20,100, by whom the zones are changed; with the map's NPC (68: NPC
 * <map % 10> "Npc <n>" at 60,100 on parts 1, 2, 3), and its icon, object and item (69: image 1100 in
 * grid cell 2,3; template 0 "Box" with image 1101; the object at 120,140; the item of template 1
 * at 160,140, with its item template: code 1, "Item 1", icon 1101, the rest 0 / empty). Map
 * 255 (leave) is map 1. Then:
 *  - 39 walk to [x][y]: "walk <x> <y>", answered with the map at that spot;
 *  - 40 "chat <text>": a line said on the map draws a hunter, answered with the player hunted
 *    (78: 1, "Bị Cừu Sát") until its next map change;
 *  - 41 "skill <id>", 43 "buff", 45 "command <n> <text>", 47 "potion <n>",
 *    48 "target <id>"; the hp potion (16) is answered with its effect on the player (81: template
 *    0, started now, lasting 4 s);
 *  - 42 attack: "attack <kind> m<id>... c<id>...", each mob answered with hp 0 (62);
 *  - 44 "revive", answered with the player at full hp;
 *  - 46 trade "trade <action> <numbers...>": asking (0) opens a trade, answered opened with its id
 *    (65: 1, then the count of trades asked as an int); confirming (2) the open trade is answered
 *    done (65: 2) and the character; an offer (1) that names another trade, confirming with none
 *    open and cancelling (3) are answered closed (65: 0).
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.PrintStream;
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
    private String user = "";
    private int level;
    private int stage;
    private int step;
    private static final int STEPS = 3;
    private int map = 1;
    private int zone;
    private int x;
    private int y;
    /** The open trade's id (0: none), and the trades asked. */
    private int trade;
    private int trades;

    StandInServer(Socket socket) {
        this.socket = socket;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14445;
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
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

    private static void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    private void sendMap(DataOutputStream output, int map, int zone, int x, int y) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(map);
        data.writeByte(zone);
        data.writeShort(x);
        data.writeShort(y);
        send(output, (byte) 30, bytes.toByteArray());
    }

    private void sendNpcs(DataOutputStream output) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(10);
        for (int i = 0; i < 10; i++) {
            data.writeByte(1);
            data.writeByte(1);
            data.writeUTF("N\u00f3i chuy\u1ec7n");
        }
        send(output, (byte) 38, bytes.toByteArray());
    }

    /** The character: level, stage, task step and steps, count (steps left), map 22, NPC 5, bag (item 1, two empty slots, twenty items 454). */
    private void sendChar(DataOutputStream output) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(level);
        data.writeByte(stage);
        data.writeByte(step);
        data.writeByte(STEPS);
        for (int i = 0; i < STEPS; i++) {
            data.writeUTF(String.valueOf(i + 1));
        }
        data.writeShort(STEPS - step);
        data.writeByte(22);
        data.writeByte(5);
        data.writeByte(23);
        data.writeShort(1);
        data.writeShort(-1);
        data.writeShort(-1);
        // twenty items 454, what the item window's OK sends with the chosen item (75)
        for (int i = 0; i < 20; i++) {
            data.writeShort(454);
        }
        send(output, (byte) 37, bytes.toByteArray());
    }

    /** One step of the task; after its last, the stage and the level go up and the next task starts. */
    private void advance() {
        step++;
        if (step >= STEPS) {
            stage++;
            level++;
            step = 0;
        }
    }

    private static byte[] bytes(int[] sizes, int[] values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        for (int i = 0; i < values.length; i++) {
            if (sizes[i] == 1) {
                data.writeByte(values[i]);
            } else if (sizes[i] == 2) {
                data.writeShort(values[i]);
            } else {
                data.writeInt(values[i]);
            }
        }
        return bytes.toByteArray();
    }

    /** The map's characters and mobs. */
    private void sendPlace(DataOutputStream output) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(3);
        String[] names = {"a", "b"};
        for (int i = 0; i < 2; i++) {
            data.writeInt(i * 2);
            data.writeUTF(names[i]);
            data.writeShort(100 + 50 * i);
            data.writeShort(100);
            data.writeInt(100);
            data.writeByte(0);
        }
        data.writeInt(13);
        data.writeUTF("Npc 13");
        data.writeShort(20);
        data.writeShort(100);
        data.writeInt(100);
        data.writeByte(0);
        send(output, (byte) 60, bytes.toByteArray());
        int template = map >= 157 && map <= 159 ? new int[] {199, 200, 198}[map - 157] : map;
        bytes = new ByteArrayOutputStream();
        data = new DataOutputStream(bytes);
        data.writeByte(2);
        for (int i = 0; i < 2; i++) {
            data.writeShort(i);
            data.writeShort(template);
            data.writeByte(0);
            data.writeShort(200 + 60 * i);
            data.writeShort(100);
            data.writeInt(100);
            data.writeInt(100);
            data.writeByte(2);
        }
        send(output, (byte) 61, bytes.toByteArray());
        // the map's NPC (68) on parts 1, 2 and 3
        bytes = new ByteArrayOutputStream();
        data = new DataOutputStream(bytes);
        data.writeByte(1);
        data.writeByte(map % 10);
        data.writeUTF("Npc " + map % 10);
        data.writeByte(1);
        data.writeByte(2);
        data.writeByte(3);
        data.writeShort(60);
        data.writeShort(100);
        send(output, (byte) 68, bytes.toByteArray());
        // the map's icon (image 1100 in grid cell 2,3), one object template (0 "Box", image 1101), one
        // object of it at 120,140, the template of each item (1 "Item 1", icon 1101) and one item of
        // it lying at 160,140 (69)
        bytes = new ByteArrayOutputStream();
        data = new DataOutputStream(bytes);
        data.writeByte(1);
        data.writeShort(1100);
        data.writeByte(2);
        data.writeByte(3);
        data.writeByte(1);
        data.writeShort(0);
        data.writeUTF("Box");
        data.writeShort(1101);
        data.writeByte(1);
        data.writeShort(0);
        data.writeShort(120);
        data.writeShort(140);
        data.writeByte(0);
        data.writeByte(1);
        data.writeShort(1);
        data.writeByte(0);
        data.writeByte(0);
        data.writeUTF("Item 1");
        data.writeUTF("");
        data.writeByte(0);
        data.writeShort(1101);
        data.writeShort(0);
        data.writeBoolean(false);
        data.writeByte(1);
        data.writeShort(0);
        data.writeShort(1);
        data.writeShort(160);
        data.writeShort(140);
        send(output, (byte) 69, bytes.toByteArray());
    }

    private void sendMe(DataOutputStream output) throws IOException {
        send(output, (byte) 63, bytes(new int[] {4, 4, 4, 4, 4}, new int[] {1, 100, 100, 100, 100}));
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
                    int digits = user.length();
                    while (digits > 0 && Character.isDigit(user.charAt(digits - 1))) {
                        digits--;
                    }
                    level = digits < user.length() ? Integer.parseInt(user.substring(digits)) : 1;
                    stage = level - 1;
                    step = 0;
                    sendMap(output, 1, 0, 0, 0);
                    sendNpcs(output);
                    sendChar(output);
                    send(output, (byte) 124, new byte[] {4, 0, 1, 3, 0, 20});
                    send(output, (byte) 124, new byte[] {2, 0, 1, 0, 0, 0, 120, 0, 0, 0, (byte) 160, -1, 0, 0, 1});
                    send(output, (byte) 124, new byte[] {3, 0, 1, -1, -1, -1, -1, 0, 0, 0, 0});
                    send(output, (byte) 124, new byte[] {5, 0, 1, 0, -1, -1, -1, 0, 0, 0, 100, 0, 0, 0, 100,
                        0, 0, 0, (byte) 140, 0, 0, 0, 120});
                    sendMe(output);
                    send(output, (byte) 81, bytes(new int[] {1, 1, 1}, new int[] {0, 1, 21}));
                    ByteArrayOutputStream options = new ByteArrayOutputStream();
                    DataOutputStream option = new DataOutputStream(options);
                    option.writeShort(1);
                    option.writeUTF("Option #");
                    option.writeByte(0);
                    send(output, (byte) 54, options.toByteArray());
                    send(output, (byte) 80, bytes(new int[] {1, 4, 2, 1, 4, 4, 1, 1, 1, 4, 2, 2, 2, 2},
                        new int[] {0, 1, 0, 0, 0, 0, 0, 1, 0, 10, -1, -1, -1, -1}));
                    send(output, (byte) 64, bytes(new int[] {1, 1, 1, 2, 2, 4, 1}, new int[] {1, 0, 1, 60, 60, 500, 3}));
                    ByteArrayOutputStream names = new ByteArrayOutputStream();
                    DataOutputStream data = new DataOutputStream(names);
                    data.writeShort(201);
                    for (int i = 0; i < 201; i++) {
                        data.writeUTF("Mob " + i);
                    }
                    send(output, (byte) 67, names.toByteArray());
                    map = 1;
                    zone = 0;
                    sendPlace(output);
                } else if (type == 2) {
                    DataInputStream chat = new DataInputStream(new ByteArrayInputStream(payload));
                    String to = chat.readUTF();
                    String text = chat.readUTF();
                    System.out.println("chat " + to + " " + text);
                    System.out.flush();
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    DataOutputStream echo = new DataOutputStream(answer);
                    echo.writeUTF(to);
                    echo.writeUTF(user);
                    echo.writeUTF(text);
                    send(output, (byte) 2, answer.toByteArray());
                } else if (type == 30) {
                    int map = payload[0] & 255;
                    int zone = payload[1];
                    DataInputStream spot = new DataInputStream(new ByteArrayInputStream(payload, 2, 4));
                    int x = spot.readShort();
                    int y = spot.readShort();
                    say("map " + map + " " + zone);
                    this.map = map == 255 ? 1 : map;
                    this.zone = Math.max(zone, 0);
                    this.x = Math.max(x, 0);
                    this.y = Math.max(y, 0);
                    // the zone's characters and mobs come before its id: a client waiting for the id finds them
                    sendPlace(output);
                    sendMap(output, this.map, this.zone, this.x, this.y);
                    // the hunter is left behind
                    send(output, (byte) 78, new byte[] {0});
                    // a quest's trip (zone -2, the zone as it comes) is a step of its task too
                    if (zone == -2) {
                        advance();
                        sendChar(output);
                    }
                } else if (type >= 31 && type <= 36) {
                    String[] names = {"move", "open", "menu", "option", "item", "request"};
                    StringBuffer line = new StringBuffer(names[type - 31]);
                    for (int i = 0; i < payload.length; i++) {
                        line.append(' ').append(payload[i]);
                    }
                    say(line.toString());
                    if (type != 32) {
                        advance();
                    }
                    sendChar(output);
                    // request 17 (Dẫn trẻ) asks whom to escort: the map's first character
                    if (type == 36 && payload[0] == 17) {
                        send(output, (byte) 77, bytes(new int[] {4}, new int[] {0}));
                    }
                    if (type == 32) {
                        // talking to the NPC opens its option list (51): the NPC's number as the
                        // list's id, a cancel label and two options
                        ByteArrayOutputStream answer = new ByteArrayOutputStream();
                        DataOutputStream list = new DataOutputStream(answer);
                        list.writeInt(payload[0]);
                        list.writeUTF("Cancel");
                        list.writeByte(2);
                        for (int i = 1; i <= 2; i++) {
                            list.writeUTF("Option " + i);
                            list.writeInt(i);
                        }
                        send(output, (byte) 51, answer.toByteArray());
                    }
                } else if (type >= 39 && type <= 48) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
                    if (type == 39) {
                        x = in.readShort();
                        y = in.readShort();
                        say("walk " + x + " " + y);
                        sendMap(output, map, zone, x, y);
                    } else if (type == 40) {
                        say("chat " + in.readUTF());
                        // a line said on the map draws a hunter
                        send(output, (byte) 78, new byte[] {1});
                    } else if (type == 41) {
                        say("skill " + in.readByte());
                    } else if (type == 42) {
                        StringBuffer line = new StringBuffer();
                        int mobs = in.readByte();
                        int[] ids = new int[mobs];
                        for (int i = 0; i < mobs; i++) {
                            ids[i] = in.readShort();
                            line.append(" m").append(ids[i]);
                        }
                        int chars = in.readByte();
                        for (int i = 0; i < chars; i++) {
                            line.append(" c").append(in.readInt());
                        }
                        say("attack " + in.readByte() + line);
                        for (int i = 0; i < mobs; i++) {
                            send(output, (byte) 62, bytes(new int[] {2, 4}, new int[] {ids[i], 0}));
                        }
                    } else if (type == 43) {
                        say("buff");
                    } else if (type == 44) {
                        say("revive");
                        sendMe(output);
                    } else if (type == 45) {
                        say("command " + in.readShort() + " " + in.readUTF());
                    } else if (type == 46) {
                        int action = in.readByte();
                        StringBuffer line = new StringBuffer("trade " + action);
                        int number = action == 0 || action == 1 ? in.readInt() : 0;
                        if (action == 0 || action == 1) {
                            line.append(' ').append(number);
                        }
                        if (action == 1) {
                            int count = in.readByte();
                            for (int i = 0; i < count; i++) {
                                line.append(' ').append(in.readShort());
                            }
                        }
                        say(line.toString());
                        if (action == 0) {
                            trade = ++trades;
                            send(output, (byte) 65, bytes(new int[] {1, 4}, new int[] {1, trade}));
                        } else if (action == 2 && trade != 0) {
                            trade = 0;
                            send(output, (byte) 65, bytes(new int[] {1}, new int[] {2}));
                            sendChar(output);
                        } else if (action != 1 || number != trade) {
                            trade = 0;
                            send(output, (byte) 65, bytes(new int[] {1}, new int[] {0}));
                        }
                    } else if (type == 47) {
                        int potion = in.readShort();
                        say("potion " + potion);
                        if (potion == 16) {
                            send(output, (byte) 81, bytes(new int[] {1, 4, 1, 1, 4, 4, 2},
                                    new int[] {1, 1, 1, 0, (int) (System.currentTimeMillis() / 1000), 4000, 0}));
                        }
                    } else if (type == 48) {
                        say("target " + in.readInt());
                    }
                } else if (type == -123) {
                    DataInputStream text = new DataInputStream(new ByteArrayInputStream(payload));
                    say("-123 " + text.readUTF() + " " + text.readUTF() + " " + text.readUTF());
                } else if (type == 50) {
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
                    send(output, (byte) 50, answer.toByteArray());
                } else if (type == 51) {
                    DataInputStream option = new DataInputStream(new ByteArrayInputStream(payload));
                    System.out.println("option " + option.readByte() + " " + option.readInt() + " " + option.readInt());
                    System.out.flush();
                } else if (type == 70) {
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    DataOutputStream slots = new DataOutputStream(answer);
                    String[] names = {user, user + "2", ""};
                    for (int i = 0; i < 3; i++) {
                        slots.writeUTF(names[i]);
                        slots.writeInt(names[i].length() == 0 ? 0 : level);
                        slots.writeUTF(names[i]);
                        for (int part = 1; part <= 5; part++) {
                            slots.writeShort(part);
                        }
                    }
                    send(output, (byte) 70, answer.toByteArray());
                } else if (type == 71) {
                    String name = new DataInputStream(new ByteArrayInputStream(payload)).readUTF();
                    say("slot " + name);
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    new DataOutputStream(answer).writeUTF(name);
                    send(output, (byte) 1, answer.toByteArray());
                } else if (type == 75) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
                    StringBuffer line = new StringBuffer("items " + in.readShort());
                    int count = in.readByte();
                    for (int i = 0; i < count; i++) {
                        line.append(' ').append(in.readShort());
                    }
                    say(line.toString());
                } else if (type == 76) {
                    say("update " + new DataInputStream(new ByteArrayInputStream(payload)).readInt());
                    sendChar(output);
                } else if (type == 74) {
                    say(length > 0 ? "keepalive " + new DataInputStream(new ByteArrayInputStream(payload)).readUTF() : "keepalive");
                } else if (type == 90) {
                    // the list panel's entries: one for each map up to the player's, the text naming the player
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    DataOutputStream list = new DataOutputStream(answer);
                    int count = Math.max(12, map);
                    list.writeByte(count);
                    for (int i = 1; i <= count; i++) {
                        list.writeUTF("Map " + i);
                        list.writeUTF(user + " " + i);
                    }
                    send(output, (byte) 90, answer.toByteArray());
                } else if (type == 91) {
                    DataInputStream entry = new DataInputStream(new ByteArrayInputStream(payload));
                    say("entry " + entry.readByte() + " " + entry.readUTF());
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
