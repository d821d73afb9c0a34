package app.io;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import app.GameMidlet;
import app.io3.Painter;
import game.BitmapFont;
import game.Game;
import game.Screen;
import game.Texts;

/**
 * The chat bar's text box: one line of at most maxLength characters typed on the canvas, drawn
 * above the soft keys after its prompt (whom the text goes to).
 */
public final class InputBox {
    public String name;
    public String text = "";
    public String prompt = "";
    public int x;
    public int width;
    public int height;
    public int maxLength;
    public boolean enabled;

    /** Takes the key that opened the box as its first character. */
    public final void setInputMode(int key) {
        handleMessage(key);
    }

    /** A typed character goes in while the box has room; other keys are not text. */
    public final void handleMessage(int key) {
        if (enabled && key >= 32 && text.length() < maxLength) {
            text = text + (char) key;
        }
    }

    public final void setText(String value) {
        text = value;
    }

    /** Deletes the last character. */
    public final void flush() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
    }

    /** Lets the phone's own text entry fill the box, for screens with no keys to type on. */
    public final void activate() {
        final TextBox box = new TextBox(prompt, text, maxLength, TextField.ANY);
        final Command ok = new Command(Texts.okLabelItem, Command.OK, 1);
        box.addCommand(ok);
        box.addCommand(new Command(Texts.backLabelItem, Command.BACK, 1));
        box.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable displayable) {
                if (command == ok) {
                    setText(box.getString());
                }
                Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.canvas);
            }
        });
        Display.getDisplay(GameMidlet.midlet).setCurrent(box);
    }

    public final void paint(Painter g) {
        int y = Game.screenHeight - Screen.barHeight - height - 2;
        g.setColor(0);
        g.fillRect(x, y, width, height);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, width, height);
        String line = prompt.equals("") ? text : prompt + ": " + text;
        BitmapFont.defaultFont.drawString(g, line + "|", x + 2, y + 1, 0);
    }
}
