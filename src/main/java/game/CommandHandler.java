package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class CommandHandler
        implements CommandListener {
    private GameController owner;
    private final TextBox textBox;

    public CommandHandler(GameController owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    // Passes the entered text on when the confirm command is chosen, then returns to the full-screen game canvas.
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Matched by label text, so any other command returns to the game without storing the
        // entered text.
        if (command.getLabel().equals(TextResources.confirmLabel)) {
            this.owner.setEnteredText(this.textBox.getString());
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(Screens.gameCanvas);
        Screens.gameCanvas.setFullScreenMode(true);
        // Set last, after the text is stored and the canvas is shown again.
        this.owner.inputDone = true;
    }
}
