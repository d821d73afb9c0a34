package app.io;

import javax.microedition.lcdui.TextField;

import app.io3.Painter;
import d.TextInputHandler;
import game.BitmapFont;
import game.Game;
import game.Screen;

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
        // Codes under 32, negative phone keys among them, are not text. A full box drops the
        // character.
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
        new TextInputHandler() {
            public void handleText(String typed) {
                // setText does not check enabled or the length. The phone's field is limited to
                // maxLength instead.
                setText(typed);
            }
        }.open(prompt, text, maxLength, TextField.ANY);
    }

    public final void paint(Painter g) {
        // The box's top is set so it sits two pixels above the soft-key bar.
        int y = Game.screenHeight - Screen.barHeight - height - 2;
        g.setColor(0);
        g.fillRect(x, y, width, height);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, width, height);
        // With an empty prompt the text shows alone, without the colon.
        String line = prompt.equals("") ? text : prompt + ": " + text;
        // The trailing bar marks where the next character goes.
        BitmapFont.defaultFont.drawString(g, line + "|", x + 2, y + 1, 0);
    }
}
