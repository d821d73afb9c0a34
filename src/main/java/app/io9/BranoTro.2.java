/*
 * Runs a single shared chat text box that sends its text through a bound element and then
 * dismisses it. bind and setText store the text and set pending; bind also captures the element,
 * but only when the view has a prompt and Codes.owner is null. Tick messages send the prompt and
 * text at most once per second, then clear the view. Retry messages refresh the view and, once the
 * prompt is empty, clear pending and dismiss the element.
 */
package app.io9;

/**
 * A chat text box view driven by a tick handler and a retry handler.
 */
public final class BranoTro
    implements ViewHandler
{
    /**
     * Message ids that handleMessage switches on; each handler is built with its own id, so ticks
     * and retries reach separate cases.
     */
    private static final int tipCode = 8000;
    private static final int retryCode = 8001;

    /**
     * Created lazily by getInstance; clears sets it back to null so the next call builds a new
     * instance.
     */
    private static BranoTro instance;

    public String text;
    public ViewSpec view;
    public MessageHandler tickHandler;
    public MessageHandler retryHandler;
    public boolean pending = false;
    /**
     * A starting value of 0 lets the first tick that has an element send at once.
     */
    private long lastTick = 0;
    public Element element;
    public MessageHandler handler;

    static
    {
        Static.regClass(19);
        cinitclone();
    }


    protected BranoTro()
    {
        tickHandler = new MessageHandler(Scheduler.tickSource, this, tipCode, 1,
                Codes.delay - Layout.offset + 1);
        retryHandler = new MessageHandler(Scheduler.retrySource, this, retryCode,
                Codes.retry - 53, Codes.delay - Layout.offset + 1);
        
        handler = null;
        view = new ViewSpec();
        view.kind = "chat";
        view.width = 16;
        view.bounds = Display.current.makeBounds() - 32;

        view.height = Layout.height + 2;
        view.visible = true;
        view.padding = 40;
    }


    public static BranoTro getInstance()
    {
        if (instance == null)
        {
            instance = new BranoTro();
        }
        return instance;
    }


    final public void bind(int line, ChatElement current, String title)
    {
        retryHandler.time = Scheduler.time;
        text = title;
        view.apply(line);
        // Pending is set and the element captured only when the applied view has a non-empty
        // prompt and no owner.
        if (!view.prompt.equals("") && Codes.owner == null)
        {
            element = current;
            pending = true;
        }
        view.text = title;
    }


    @Override
    final public void handleMessage(int id, Object message)
    {
        switch (id)
        {
            case tipCode:
                if (element != null)
                {
                    long now = System.currentTimeMillis();

                    // After a send at 1000 ms, a tick at 1800 is skipped (800 ms) and one at 2000
                    // sends (1000 ms).
                    if ((now - lastTick) >= 1000)
                    {
                        lastTick = now;
                        element.send(view.prompt, text);
                        view.update("");
                        retryHandler.time = Scheduler.time;
                    }
                }
                break;

            case retryCode:
                view.refresh();

                // An empty prompt after refresh ends the pending state.
                if ((view.prompt).equals(""))
                {
                    pending = false;
                    if (element != null)
                    {
                        element.dismiss();
                    }
                }
                break;
        }
    }


    final public void handleEvent(Event event)
    {
        // The view receives events only while pending.
        if (pending)
        {
            view.handle(event);
        }
    }


    public final void setText(String value)
    {
        retryHandler.time = Scheduler.time;
        text = value;
        // Unlike bind, this sets pending without needing a prompt or element.
        if (Codes.owner == null)
        {
            pending = true;

            if (Codes.enabled)
            {
                view.reset();
            }
        }
        view.text = value;
    }


    public static void cinitclone()
    {
    }


    public static void clears()
    {
        instance = null;
    }
}
