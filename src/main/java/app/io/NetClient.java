package app.io;

public final class NetClient implements Listener
{

    // variables

    private static NetClient instance = null;
    public Worker worker;
    public Packet pending;
    public boolean connected = false;
    public String name;
    public Buffer buffer;
    public Worker reader;
    public Worker heartbeat;

    private long lastTick = 0L;

    static
    {
        Static.regClass(19);
        cinitclone();
    }

    // constructor

    protected NetClient()
    {
        // The ids 8000 and 8001 passed to the two workers are the codes onEvent switches on.
        heartbeat = new Worker(WorkerMode.SEND, this, 8000, 1, Screen.height - Chars.T + 1);
        reader = new Worker(WorkerMode.ERASE, this, 8001, Screen.width - 53, Screen.height - Chars.T + 1);
        worker = null;
        buffer = new Buffer();
        buffer.name = "chat";
        buffer.x = 16;
        buffer.width = Display.current.getWidth() - 32;
        buffer.height = Chars.LINE_HEIGHT + 2;
        buffer.enabled = true;
        buffer.maxLength = 40;
    }

    // public methods

    public static NetClient getInstance()
    {
        NetClient created;
        // Built on first call; clears() resets it so the next call makes a new one.
        if(instance == null)
        {
            created = new NetClient();
            instance = created;
        } else
            created = instance;
        return created;
    }

    public final void onSend(int code, Packet packet, String text)
    {
        reader.mode = WorkerMode.BACK;
        name = text;
        buffer.setInputMode(code);
        // A packet is queued only if the buffer already holds text and no dialog is open;
        // otherwise any earlier pending packet stays.
        if(!buffer.text.equals("") && Screen.dialog == null)
        {
            pending = packet;
            connected = true;
        }
        buffer.prompt = text;
    }

    @Override
    public final void onEvent(final int code, final Object value)
    {
        switch(code)
        {
            default:
                break;

            case 8000:
                if(pending != null)
                {
                    long now = System.currentTimeMillis();
                    // send at most once per second
                    if(now - lastTick >= 1000L)
                    {
                        // Stamp the time only when a send happens, so skipped ticks never push the
                        // next allowed send further out; lastTick starts at 0, so the first send
                        // goes at once.
                        lastTick = now;
                        pending.send(buffer.text, name);
                        // Clearing after the send keeps the next tick from resending the same
                        // text.
                        buffer.setText("");
                        reader.mode = WorkerMode.BACK;
                    }
                }
                break;

            case 8001:
                buffer.flush();
                // An empty buffer after flushing ends the connection.
                if(buffer.text.equals(""))
                {
                    connected = false;
                    pending.cancel();
                }
                break;
        }

    }

    public final void onClose(Message to)
    {
        if(connected)
        {
            buffer.handleMessage(to);
        }
    }

    public final void setName(String newName)
    {
        reader.mode = WorkerMode.BACK;
        name = newName;
        if(Screen.dialog == null)
        {
            connected = true;
            if(Screen.autoShow)
            {
                buffer.activate();
            }
        }
        buffer.prompt = newName;
    }

    public static void cinitclone() {}

    public static void clears()
    {
        instance = null;
    }
}
