package app;

public final class ChatService implements Listener
{

    /**
     * Drops the singleton so the next getInstance call builds a fresh service.
     */
    public static void clears()
    {
        instance = null;
    }

    public void tick(Painter g)
    {
        if(sendPending)
        {
            input.paint(g);
        }
    }

    public static ChatService getInstance()
    {
        if(instance == null)
        {
            instance = new ChatService();
        }
        return instance;
    }

    protected ChatService()
    {
        // The ids 8000 and 8001 are the event codes handled in onEvent and must match those cases.
        stopHandler = new Handler(Queues.pollQueue, this, 8000, 1, Game.tickRate - Layout.margin + 1);
        configure = new Handler(Queues.closeQueue, this, 8001, Game.closeDelay - 53, Game.tickRate - Layout.margin + 1);
        channelLock = null;
        input = new InputBox();
        input.name = "chat";
        input.maxLength = 16;
        input.width = Screen.current.getWidth() - 0x20;
        input.y = Layout.lineHeight + 2;
        input.enabled = true;
        input.height = 0x28;
    }

    @Override
    public void onEvent(int i, Object obj)
    {
        switch(i)
        {
        default:
            break;

        case 8000: 
            if(pollHandler != null)
            {
                long l = System.currentTimeMillis();
                // forward the typed text at most once per second
                if(l - lastTickTime >= 1000L)
                {
                    lastTickTime = l;
                    pollHandler.submit(input.text, message);
                    // Clearing the text makes the next 8001 event see an empty box, which ends
                    // sendPending and calls finish on the target.
                    input.setText("");
                    configure.queue = Queues.defaultQueue;
                }
            }
            break;

        case 8001: 
            input.update();
            if(input.text.equals(""))
            {
                sendPending = false;
                pollHandler.finish();
            }
            break;
        }
    }

    public void setMessage(String s)
    {
        configure.queue = Queues.defaultQueue;
        message = s;
        if(Game.modalScreen == null)
        {
            sendPending = true;
            if(Game.keyboardEnabled)
            {
                input.showKeyboard();
            }
        }
        // The label updates even when a modal screen blocks the prompt.
        input.label = s;
    }

    public void sendMessage(int i, ChatTarget obj, String s)
    {
        configure.queue = Queues.defaultQueue;
        message = s;
        input.setInputMode(i);
        // A send is armed only when the box already holds text and no modal screen is open;
        // otherwise pollHandler keeps its earlier target.
        if(!input.text.equals("") && Game.modalScreen == null)
        {
            pollHandler = obj;
            sendPending = true;
        }
        input.label = s;
    }

    public static void cinitclone()
    {
    }

    private static ChatService instance;
    public Handler channelLock;
    public Handler stopHandler;
    public InputBox input;
    public boolean sendPending = false;
    private long lastTickTime = 0L;
    public Handler configure;
    public String message;
    public ChatTarget pollHandler;

    static
    {
        Static.regClass(19);
        cinitclone();
    }
}
