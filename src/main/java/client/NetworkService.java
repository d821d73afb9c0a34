/*
 * Drives a chat bar: a send button and a close button report to this object through onEvent with
 * ids 8000 and 8001, and a text input collects typed keys. connect or setChatName stores the room
 * name and, when no dialog is open, marks the bar connected so pollOnce starts feeding keys to the
 * input. Sends go through the pending handler and are throttled by the shared lastPollTime.
 */
package client;

public final class NetworkService implements NetworkListener {

    // Singleton
    private static NetworkService instance;

    /**
     * Lazily creates the single instance; after clears resets it, the next call builds a fresh one
     * with new buttons and a new input.
     */
    public static NetworkService getInstance() {
        if (instance == null) {
            instance = new NetworkService();
        }
        return instance;
    }

    // State
    public Payload outbox;
    public Payload payload;
    public ChatInput chatInput;
    public boolean connected = false;
    /**
     * Time of the last send in milliseconds; starting at zero lets the first send go through at
     * once.
     */
    private long lastPollTime = 0L;
    public Payload closeButton;
    public String chatName;
    public ChatHandler pending;

    static {
        Static.regClass(19);
        cinitclone();
    }

    protected NetworkService() {
        this.payload = new Payload(ButtonStyle.SEND, this, 8000, 1,
                Screen.height - ChatBar.height + 1);
        this.closeButton = new Payload(ButtonStyle.CLOSE, this, 8001, Screen.width - 53,
                Screen.height - ChatBar.height + 1);
        this.outbox = null;
        this.chatInput = new ChatInput();
        this.chatInput.id = "chat";
        this.chatInput.x = 16;
        this.chatInput.width = Display.current.getWidth() - 32;
        this.chatInput.y = ChatBar.top + 2;
        this.chatInput.visible = true;
        this.chatInput.maxLength = 40;
    }

    public final void connect(int mode, Message msg, String room) {
        closeButton.style = ButtonStyle.NORMAL;
        this.chatName = room;
        chatInput.setMode(mode);
        // Only marks the bar connected when the input already holds text and no dialog is shown;
        // the room name is recorded either way.
        if (!chatInput.text.equals("") && Screen.dialog == null) {
            pending = msg;
            connected = true;
        }
        chatInput.name = room;
    }

    @Override
    public final void onEvent(int type, Object parameter) {
        switch (type) {
            case 8000:
                if (pending != null) {
                    long now = System.currentTimeMillis();
                    // Sends at most once per second
                    if (now - lastPollTime >= 1000L) {
                        // For example, presses at 1000 and 1500 ms: the second is dropped and its
                        // text stays in the input, since the input is cleared only after a send.
                        lastPollTime = now;
                        pending.send(chatInput.text, chatName);
                        chatInput.setText("");
                        closeButton.style = ButtonStyle.NORMAL;
                    }
                }
                break;
            case 8001:
                chatInput.erase();
                // Each close press erases from the input; only once it is empty does the bar
                // disconnect and close the handler.
                if (chatInput.text.equals("")) {
                    connected = false;
                    if (pending != null) {
                        pending.close();
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void pollOnce(KeyInput data) {
        // Keys are ignored until connect or setChatName has set connected.
        if (connected) {
            chatInput.handleKey(data);
        }
    }

    public final void setChatName(String name) {
        closeButton.style = ButtonStyle.NORMAL;
        chatName = name;
        if (Screen.dialog == null) {
            connected = true;
            if (chatInput.enabled) {
                chatInput.focus();
            }
        }
        chatInput.name = name;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
