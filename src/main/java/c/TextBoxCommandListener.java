/*
 * Handles commands from a text entry box. Only the accept command hands the box's text to the
 * handler. Every command then returns the display to the game canvas in full-screen mode and marks
 * the handler's input as finished.
 */
package c;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class TextBoxCommandListener
    implements CommandListener
{

    public TextBoxCommandListener(TextInputHandler handler,
        TextBox textBox)
    {
        this.handler = handler;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable)
    {
        // Only the accepting command passes the entered text on
        if(command.getLabel().equals(CommandLabels.acceptLabel))
            handler.onTextEntered(textBox.getString());
        // Whatever the command, switch back to the game canvas
        Display.getDisplay(GameMidlet.instance).setCurrent(Screens.gameCanvas);
        Screens.gameCanvas.setFullScreenMode(true);
        // This is set for every command, not just accept, so it marks the end of input rather than
        // whether any text was given.
        handler.textInputDone = true;
    }

    private TextInputHandler handler;
    private final TextBox textBox;
}
