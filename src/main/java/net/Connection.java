package net;

import java.io.IOException;
import java.util.Vector;

import app.ChainEffect;
import app.GameMidlet;
import app.PacketState;
import app.Sink;
import app.io.PacketStreams;
import app.io.SocketLink;
import app.io.Vector3;
import app.io5.EffectManager;
import game.EffectPlayer;
import game.Game;
import game.MapScreen;
import game.Texts;
import j.EffectImageCache;

/**
 * The network listener: connects to the chosen server, sends the login once the link is up, and
 * keeps what the login answer says.
 */
public final class Connection implements Sink {
    /** Login: the client sends user, password and version; the answer carries the player name. */
    public static final byte LOGIN = 1;
    /**
     * Effect images and skill effect data (EffectImageCache): the client asks [1 image | 2 data]
     * [id short]; the server answers the same with [length int][bytes].
     */
    public static final byte EFFECT = 125;
    /**
     * Auto effects (EffectManager): the client asks [0 image | 1 data][id short]; the server answers
     * the same with [length int][bytes], sends [2][id short][x int][y int][loops byte][seconds short]
     * [direction byte] to play one, [3][id short][time int][pause int] to play a skill effect on the
     * player, [4][map short][weather byte][count short] for the map's weather and [5][n short]
     * [colour int][x int][y int] then n times [x int][y int] for a chain from a caster to its targets
     * (map points). The type is the
     * stand-in's: the tree does not name it.
     */
    public static final byte EFFECT_AUTO = 124;

    private static Connection instance;
    public static boolean loggedIn;
    public static String playerName;
    /** Run after each change of the login state (logged in, connect failed, dropped). */
    public static Runnable onStatus;

    private String user;
    private String pass;
    private String version;

    public static Connection getInstance() {
        if (instance == null) {
            instance = new Connection();
        }
        return instance;
    }

    /** Opens the link to GameMidlet.serverAddress ("host:port"); the login follows on connect. */
    public final void connect(String user, String pass, String version) {
        this.user = user;
        this.pass = pass;
        this.version = version;
        SocketLink link = SocketLink.getInstance();
        link.listener = this;
        String address = GameMidlet.serverAddress;
        int colon = address.lastIndexOf(':');
        link.open(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    public static void resetStatus() {
        loggedIn = false;
        playerName = null;
    }

    private static void tell() {
        if (onStatus != null) {
            onStatus.run();
        }
    }

    /** Connected: the login is queued and goes out once the key is in. */
    public final void clear() {
        PacketStreams login = new PacketStreams(LOGIN);
        try {
            login.getDataOut().writeUTF(user);
            login.getDataOut().writeUTF(pass);
            login.getDataOut().writeUTF(version);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(login);
    }

    public final void accept(PacketStreams message) {
        try {
            switch (message.type) {
            case LOGIN:
                playerName = message.getDataIn().readUTF();
                loggedIn = true;
                MapScreen.getInstance().show();
                tell();
                break;
            case EFFECT:
                effect(message.getDataIn());
                break;
            case EFFECT_AUTO:
                effectAuto(message.getDataIn());
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        message.close();
    }

    /** Asks the server for an auto effect's image (0) or frame data (1). */
    public final void requestEffect(byte kind, short id) {
        PacketStreams request = new PacketStreams(EFFECT_AUTO);
        try {
            request.getDataOut().writeByte(kind);
            request.getDataOut().writeShort(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(request);
    }

    private static byte[] readBytes(java.io.DataInputStream in) throws IOException {
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return data;
    }

    private static void effect(java.io.DataInputStream in) throws IOException {
        byte kind = in.readByte();
        short id = in.readShort();
        byte[] data = readBytes(in);
        if (kind == 1) {
            EffectImageCache.loadEffect(id, data);
        } else if (kind == 2) {
            // the skill effect's data, kept in the entry the request left for it
            PacketState entry = (PacketState) EffectImageCache.autoEffects.get(String.valueOf(id));
            if (entry == null) {
                entry = new PacketState();
                EffectImageCache.autoEffects.put(String.valueOf(id), entry);
            }
            EffectPlayer parsed = new EffectPlayer();
            parsed.loadData(data);
            entry.frame = parsed.effects;
            entry.slots = parsed.sprites;
            entry.count = parsed.width;
            entry.seq = parsed.spriteIndex;
            entry.data = parsed.frames;
            entry.payload = parsed.header;
            entry.blocks = parsed.frameData;
            entry.active = parsed.frameData[3] != null;
        }
    }

    private static void effectAuto(java.io.DataInputStream in) throws IOException {
        byte kind = in.readByte();
        short id = in.readShort();
        if (kind == 0) {
            EffectManager.addEffect((byte) id, readBytes(in));
        } else if (kind == 1) {
            EffectManager.addEffect(id, readBytes(in));
        } else if (kind == 2) {
            EffectManager.addEffect(id, in.readInt(), in.readInt(), in.readByte(), in.readShort(), in.readByte());
        } else if (kind == 3) {
            int time = in.readInt();
            int pause = in.readInt();
            MapScreen.effects.children.addElement(
                    new EffectPlayer(id, time <= 0 ? time : System.currentTimeMillis() + time, pause));
        } else if (kind == 4) {
            MapScreen.setMap(id, in.readByte(), in.readShort());
        } else if (kind == 5) {
            int colour = in.readInt();
            Vector3 caster = new Vector3(in.readInt(), in.readInt(), 0);
            Vector targets = new Vector();
            for (int i = 0; i < id; i++) {
                targets.addElement(new Vector3(in.readInt(), in.readInt(), 0));
            }
            ChainEffect.place(targets, caster, colour);
        }
    }

    /** The connect failed. */
    public final void close() {
        backToLogin(Texts.connectFailed);
    }

    /** The connection dropped. */
    public final void reset() {
        backToLogin(Texts.disconnected);
    }

    /** Back on the login menu (when the start screens are up) with a message, the status reset. */
    private static void backToLogin(String text) {
        resetStatus();
        if (GameMidlet.loginScreen != null) {
            GameMidlet.loginScreen.show();
            Game.showMessage(text, 8882);
        }
        tell();
    }
}
