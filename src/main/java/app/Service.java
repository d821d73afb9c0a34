package app;

import java.io.IOException;
import java.util.Vector;

import app.io.PacketStreams;
import app.io.SocketLink;
import game.Char;
import game.Item;
import game.Mob;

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

    /** Walk to a spot: [x short][y short]; the server answers with the map (CHANGE_MAP). */
    public static final byte MOVE_TO = 39;
    /** Say a line on the map: [UTF text]. */
    public static final byte CHAT = 40;
    /** Take a skill in hand: [skill id]. */
    public static final byte SELECT_SKILL = 41;
    /** Attack: [mob count][mob id short...][char count][char id int...][kind]. */
    public static final byte ATTACK = 42;
    /** Use the skill in hand on oneself: no payload. */
    public static final byte BUFF = 43;
    /** Revive where the player fell: no payload. */
    public static final byte REVIVE = 44;
    /** A numbered command with a text: [command short][UTF text]. */
    public static final byte COMMAND = 45;
    /** Trade: [action] then 0 ask [char id int], 1 offer [trade id int][count][item id short...], 2 confirm, 3 cancel. */
    public static final byte TRADE = 46;
    /** Use a potion of an item template: [template short]. */
    public static final byte POTION = 47;
    /** Aim at a character: [char id int]. */
    public static final byte SELECT_TARGET = 48;
    /** Send an item with a batch of bag items: [item id short][count], each [item id short, -1 none]. */
    public static final byte ITEMS = 75;
    /** Ask for the character anew: [char id int]; the server answers with the character. */
    public static final byte UPDATE = 76;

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

    /**
     * Each call starts a fresh message of this type. The payload is written to its data stream.
     */
    public static PacketStreams createMessage(byte type) {
        return new PacketStreams(type);
    }

    /**
     * Each value goes as one byte, so only the low 8 bits are sent: 300 goes out as 44.
     */
    private static void send(byte type, int[] values) {
        PacketStreams message = createMessage(type);
        try {
            for (int i = 0; i < values.length; i++) {
                message.getDataOut().writeByte(values[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sent even when a write failed, carrying only what was written before the failure.
        SocketLink.getInstance().send(message);
    }

    public static void changeMap(int map, int zone, int x, int y) {
        PacketStreams message = createMessage(CHANGE_MAP);
        try {
            message.getDataOut().writeByte(map);
            message.getDataOut().writeByte(zone);
            // x and y take two bytes each. ZoneSearch passes -1 for both, which goes out as
            // 0xFFFF.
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

    public static void moveTo(int x, int y) {
        PacketStreams message = createMessage(MOVE_TO);
        try {
            message.getDataOut().writeShort(x);
            message.getDataOut().writeShort(y);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public static void chat(String text) {
        PacketStreams message = createMessage(CHAT);
        try {
            // writeUTF puts a two-byte length before the text, so the encoded text is limited to
            // 65535 bytes.
            message.getDataOut().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public final void selectSkill(int id) {
        send(SELECT_SKILL, new int[] {id});
    }

    /** Attacks the mobs and characters in the lists (game.Mob, game.Char). */
    public final void sendAttack(Vector mobs, Vector chars, int kind) {
        PacketStreams message = createMessage(ATTACK);
        try {
            // Each count is one byte. The ids follow in list order: shorts for mobs, ints for
            // characters.
            message.getDataOut().writeByte(mobs.size());
            for (int i = 0; i < mobs.size(); i++) {
                // Every element must be a Mob. A wrong type throws out of the method before
                // anything is sent.
                message.getDataOut().writeShort(((Mob) mobs.elementAt(i)).id);
            }
            message.getDataOut().writeByte(chars.size());
            for (int i = 0; i < chars.size(); i++) {
                message.getDataOut().writeInt(((Char) chars.elementAt(i)).id);
            }
            message.getDataOut().writeByte(kind);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public final void useBuff() {
        // An empty array sends the message type alone.
        send(BUFF, new int[0]);
    }

    public static void revive() {
        send(REVIVE, new int[0]);
    }

    public final void sendCommand(short command, String text) {
        PacketStreams message = createMessage(COMMAND);
        try {
            message.getDataOut().writeShort(command);
            message.getDataOut().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    private static void trade(int action, int[] ints, Item[] items) {
        PacketStreams message = createMessage(TRADE);
        try {
            message.getDataOut().writeByte(action);
            // The ints come before the item list. Confirm and cancel send only the action byte.
            for (int i = 0; i < ints.length; i++) {
                message.getDataOut().writeInt(ints[i]);
            }
            // With items null (ask, confirm, cancel) no count byte is written at all.
            if (items != null) {
                // Null slots are skipped, so they are counted first to match the ids that follow:
                // [a, null, b] sends 2, then two ids.
                int count = 0;
                for (int i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        count++;
                    }
                }
                message.getDataOut().writeByte(count);
                for (int i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        message.getDataOut().writeShort(items[i].id);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public final void requestTrade(int charId) {
        trade(0, new int[] {charId}, null);
    }

    public final void sendTradeItems(int tradeId, Item[] items) {
        trade(1, new int[] {tradeId}, items);
    }

    public final void confirmTrade() {
        trade(2, new int[0], null);
    }

    public final void cancelTrade() {
        trade(3, new int[0], null);
    }

    public static void usePotion(int template) {
        PacketStreams message = createMessage(POTION);
        try {
            message.getDataOut().writeShort(template);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public final void sendItems(Item item, Item[] items) {
        PacketStreams message = createMessage(ITEMS);
        try {
            // item must not be null. The array may hold nulls.
            message.getDataOut().writeShort(item.id);
            // Unlike trade, null slots stay in place as -1, so the count is the array length and
            // positions are kept.
            message.getDataOut().writeByte(items.length);
            for (int i = 0; i < items.length; i++) {
                message.getDataOut().writeShort(items[i] == null ? -1 : items[i].id);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public final void requestUpdate(int charId) {
        PacketStreams message = createMessage(UPDATE);
        try {
            message.getDataOut().writeInt(charId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public final void selectTarget(int charId) {
        PacketStreams message = createMessage(SELECT_TARGET);
        try {
            message.getDataOut().writeInt(charId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }
}
