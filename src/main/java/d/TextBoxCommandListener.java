/*
 * Routes a text box's commands: on the OK-labelled command it passes the typed text to the
 * handler, then always restores the full-screen game canvas and marks the handler finished.
 */
package d;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import app.GameMidlet;
import game.Texts;

public final class TextBoxCommandListener
        implements CommandListener {

    private TextInputHandler owner;
    private final TextBox textBox;

    public TextBoxCommandListener(
            final TextInputHandler owner,
            final TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        // Only the confirm command hands the entered text over; any command returns to the game screen.
        if (command.getLabel().equals(Texts.okLabelItem)) {
            this.owner.handleText(this.textBox.getString());
        }

        Display.getDisplay(GameMidlet.midlet)
                .setCurrent(GameMidlet.canvas);
        GameMidlet.canvas.setFullScreenMode(true);

        // Set after handleText returns and the display switches, so the flag is raised last.
        this.owner.finished = true;
    }

}
