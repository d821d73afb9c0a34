/*
 * Handles commands from the text-entry screen. An OK command copies the typed text into the
 * prompt, and any command returns to the main screen in full-screen mode and marks the prompt
 * finished.
 */
package app.io;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class CommandHandler implements CommandListener {
    private Prompt prompt;
    private final TextBox textBox;

    public CommandHandler(final Prompt prompt, final TextBox textBox) {
        this.prompt = prompt;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        // OK is detected by comparing label text, so any command whose label equals Labels.OK
        // counts as confirmation.
        if (command.getLabel().equals(Labels.OK)) {
            prompt.setValue(textBox.getString());
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.main);
        Screens.main.setFullScreenMode(true);
        // Set for every command, so a cancelled prompt also finishes, just without setValue being
        // called.
        prompt.finished = true;
    }
}
