/*
 * Passes the text box's string to a result handler on the OK command, then, for any command,
 * returns to the full-screen game screen and marks the handler finished.
 */
package app.io9;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

//Screen for getting a text-based string results from user input.
public final class BranoTro implements CommandListener {

    private final TextBox textBox;
    private ResultHandler handler;

    public BranoTro(ResultHandler handler, TextBox box) {
        this.handler = handler;
        textBox = box;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(Labels.OK)) {
            handler.handle(textBox.getString());
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.game);
        Screens.game.setFullScreenMode(true);
        // Set last, after any handle call, so code checking finished sees the result already
        // delivered.
        handler.finished = true;
    }
}
