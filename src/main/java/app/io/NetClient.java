/*
 * NetClient is a lazily created singleton that owns a chat input box and two menu items, whose
 * codes 8000 and 8001 come back through onMenuAction. onSend or setName store the prompt name and,
 * under their conditions, mark the client connected. While connected, tick paints the chat screen
 * and the box, and onClose forwards keys to both. Code 8000 hands the box text to the pending
 * listener, and code 8001 can end the session.
 */
package app.io;

import app.GameMidlet;
import app.Listener;
import app.MenuItem;
import app.MenuListener;
import app.Static;
import app.io3.Painter;
import chat.ChatScreen;
import game.BitmapFont;
import game.Game;
import game.Screen;
import game.Texts;

public final class NetClient implements MenuListener
{

    // variables

    private static NetClient instance = null;
    public MenuItem worker;
    public Listener pending;
    public boolean connected = false;
    public String name;
    public InputBox buffer;
    public MenuItem reader;
    public MenuItem heartbeat;

    /**
     * Time in milliseconds of the last accepted send; starting at zero lets the first send
     * through.
     */
    private long lastTick = 0L;

    static
    {
        Static.regClass(19);
        cinitclone();
    }

    // constructor

    protected NetClient()
    {
        // The ids 8000 and 8001 passed to the two workers are the codes onMenuAction switches on.
        heartbeat = new MenuItem(Texts.sendLabel, this, 8000, 1, Game.screenHeight - Screen.barHeight + 1);
        reader = new MenuItem(Texts.title, this, 8001, Game.screenWidth - 53, Game.screenHeight - Screen.barHeight + 1);
        worker = null;
        buffer = new InputBox();
        buffer.name = "chat";
        buffer.x = 16;
        // With x at 16, subtracting 32 leaves a 16-pixel margin on each side of the canvas.
        buffer.width = GameMidlet.canvas.getWidth() - 32;
        buffer.height = BitmapFont.defaultFont.height + 2;
        buffer.enabled = true;
        buffer.maxLength = 40;
    }

    // public methods

    public static NetClient getInstance()
    {
        NetClient created;
        // The first call builds the instance; after clears the next call builds a fresh one, with
        // a new box and lastTick.
        if(instance == null)
        {
            created = new NetClient();
            instance = created;
        } else
            created = instance;
        return created;
    }

    public final void onSend(int code, Listener packet, String text)
    {
        reader.label = Texts.deleteLabel;
        name = text;
        buffer.setInputMode(code);
        // Only connects when the box already holds text and no dialog is open; the prompt and
        // input mode are set either way.
        if(!buffer.text.equals("") && Game.dialog == null)
        {
            pending = packet;
            connected = true;
            ChatScreen.view().open();
        }
        buffer.prompt = text;
    }

    @Override
    public final void onMenuAction(final int code, final Object value)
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
                        lastTick = now;
                        pending.onMessage(buffer.text, name);
                        buffer.setText("");
                        reader.label = Texts.deleteLabel;
                    }
                }
                break;

            case 8001:
                buffer.flush();
                // An empty box after flushing closes the chat; any remaining text keeps it
                // connected.
                if(buffer.text.equals(""))
                {
                    connected = false;
                    ChatScreen.isOpen = false;
                    if(pending != null)
                        pending.refresh();
                }
                break;
        }

    }

    public final void onClose(int to)
    {
        if(connected)
        {
            // Keys reach the screen and box only while connected.
            ChatScreen.view().handleKey(to);
            buffer.handleMessage(to);
        }
    }

    public final void setName(String newName)
    {
        reader.label = Texts.deleteLabel;
        name = newName;
        if(Game.dialog == null)
        {
            connected = true;
            // On touch screens the box is activated straight away.
            if(Game.touchScreen)
            {
                buffer.activate();
            }
        }
        buffer.prompt = newName;
    }

    public void tick(Painter g)
    {
        if(connected)
        {
            ChatScreen.view().paint(g);
            buffer.paint(g);
        }
    }

    public static void cinitclone() {}

    public static void clears()
    {
        instance = null;
    }
}
