/*
 * Reacts to a text box command: a submit passes the entered text to the NameHandler, and then
 * every command switches back to the full-screen canvas.
 */
package g;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class TextBoxListener implements CommandListener {

    private NameHandler obj;

    private final TextBox textbox;

    public TextBoxListener(NameHandler obj, TextBox temp) {

        this.obj = obj;

        this.textbox = temp;

    }


    @Override
    public final void commandAction(Command command, Displayable nullable) {

        // Commands are matched by label text.
        if (command.getLabel().equals(Commands.SUBMIT)) {

            obj.handle(textbox.getString());

        }
        Display.getDisplay(GameMidlet.display).setCurrent(Screens.canvas);

        Screens.canvas.setFullScreenMode(true);

        // Set last, after any submitted text has been handled.
        obj.done = true;

    }
}
