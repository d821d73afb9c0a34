package net;

import java.io.DataInputStream;
import java.io.IOException;

import app.ConfigEntry;
import app.GameMidlet;
import app.MenuItem;
import app.Sink;
import app.io.PacketStreams;
import app.io.SocketLink;
import f.InventoryScreen;
import game.Game;
import game.MapScreen;
import game.Texts;
import messaging.MessageRouter;

/**
 * The network listener: connects to the chosen server, sends the login once the link is up, and
 * keeps what the login answer says.
 */
public final class Connection implements Sink {
    /** Login: the client sends user, password and version; the answer carries the player name. */
    public static final byte LOGIN = 1;
    /** Item window: the client asks with no payload; the answer is the window to show. */
    public static final byte ITEMS = 40;
    /**
     * Option list: the server sends its id, the cancel label and each option's text and code; the
     * client answers (1, id, code) for a pick and (2, id, -1) for cancel.
     */
    public static final byte OPTIONS = 41;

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
            case ITEMS:
                showItems(message.getDataIn());
                break;
            case OPTIONS:
                showOptions(message.getDataIn());
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        message.close();
    }

    /** The item window the server sent: title, two side labels, then each item's id, name, text, icon and count. */
    private static void showItems(DataInputStream in) throws IOException {
        InventoryScreen window = new InventoryScreen(ITEMS, in.readUTF(), in.readUTF(), in.readUTF(), "");
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            window.items.addElement(new ConfigEntry(in.readInt(), in.readUTF(), in.readUTF(), in.readShort(), in.readInt(), ""));
        }
        window.show();
    }

    /** The option list the server sent. */
    private static void showOptions(DataInputStream in) throws IOException {
        MessageRouter options = new MessageRouter(in.readInt(), in.readUTF());
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            options.enqueue(new MenuItem(in.readUTF(), in.readInt()));
        }
        options.show();
    }

    /** Answers an option list: action 1 picks the option with this code, 2 cancels. */
    public final void sendOption(int action, int target, int code) {
        PacketStreams answer = new PacketStreams(OPTIONS);
        try {
            answer.getDataOut().writeByte(action);
            answer.getDataOut().writeInt(target);
            answer.getDataOut().writeInt(code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(answer);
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
