package app;

import java.io.IOException;

import app.io.PacketStreams;
import app.io.SocketLink;

/**
 * What the autos do, sent to the server as the client's messages (through the socket owner, once
 * the key is in). Each message: its type, then the bytes named at its constant.
 */
public final class Service {
    /** Go to a map: [map][zone][x short][y short]; the server answers with the map (same type). */
    public static final byte CHANGE_MAP = 30;
    /** Walk on the map: [waypoint][target][speed]. */
    public static final byte MOVE = 31;
    /** Open an NPC's menu: [npc]. */
    public static final byte OPEN_MENU = 32;
    /** Confirm a row of an NPC's menu: [npc][row][option]. */
    public static final byte CONFIRM_MENU = 33;
    /** Pick an option of the NPC's open dialogue: [npc][option]. */
    public static final byte SELECT_OPTION = 34;
    /** Use the item of a bag slot: [slot]. */
    public static final byte USE_ITEM = 35;
    /** A plain request: [kind][a][b]. */
    public static final byte REQUEST = 36;

    private static Service instance;
    public SocketLink session;

    public static Service getInstance() {
        if (instance == null) {
            instance = new Service();
        }
        return instance;
    }

    /** Takes the current socket owner. */
    public final void prepare() {
        session = SocketLink.getInstance();
    }

    public static PacketStreams createMessage(byte type) {
        return new PacketStreams(type);
    }

    private static void send(byte type, int[] values) {
        PacketStreams message = createMessage(type);
        try {
            for (int i = 0; i < values.length; i++) {
                message.getDataOut().writeByte(values[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public static void changeMap(int map, int zone, int x, int y) {
        PacketStreams message = createMessage(CHANGE_MAP);
        try {
            message.getDataOut().writeByte(map);
            message.getDataOut().writeByte(zone);
            message.getDataOut().writeShort(x);
            message.getDataOut().writeShort(y);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public static void move(int waypoint, int target, int speed) {
        send(MOVE, new int[] {waypoint, target, speed});
    }

    public static void openMenu(int npc) {
        send(OPEN_MENU, new int[] {npc});
    }

    public static void confirmMenu(int npc, int row, int option) {
        send(CONFIRM_MENU, new int[] {npc, row, option});
    }

    public final void selectOption(int npc, int option) {
        send(SELECT_OPTION, new int[] {npc, option});
    }

    public final void useItem(int slot) {
        send(USE_ITEM, new int[] {slot});
    }

    public final void request(int kind, int a, int b) {
        send(REQUEST, new int[] {kind, a, b});
    }
}
