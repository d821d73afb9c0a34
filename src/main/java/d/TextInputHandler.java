package d;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import app.GameMidlet;
import game.Texts;

/**
 * The owner of a text input box: opens the phone's TextBox with OK and cancel over the canvas.
 * OK hands the typed text to handleText; either command returns to the canvas and sets finished.
 */
public abstract class TextInputHandler {
    public boolean finished;

    public abstract void handleText(String text);

    /**
     * maxSize and constraints go straight to TextBox. It throws IllegalArgumentException if
     * maxSize is below 1, or if text is longer than maxSize or breaks the constraints.
     */
    public final void open(String title, String text, int maxSize, int constraints) {
        // Cleared on each open, so a caller polling finished sees only this box's end.
        finished = false;
        TextBox textBox = new TextBox(title, text, maxSize, constraints);
        textBox.addCommand(new Command(Texts.okLabelItem, Command.OK, 1));
        textBox.addCommand(new Command(Texts.backLabelItem, Command.CANCEL, 1));
        textBox.setCommandListener(new TextBoxCommandListener(this, textBox));
        Display.getDisplay(GameMidlet.midlet).setCurrent(textBox);
    }
}
