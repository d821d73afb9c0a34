package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

/**
 * Hands the entered text to the owner when the OK command is chosen,
 * then returns to the full-screen game screen.
 */
public final class TextBoxCommandListener implements CommandListener {
  
	private GameScreen owner;
	private final TextBox box;

	public TextBoxCommandListener (GameScreen owner, TextBox box) {
		this.owner = owner;
		this.box = box;
	}

	@Override
	public final void commandAction (Command command, Displayable displayable) {
		// Matches by label text, so any command labelled OK submits; other commands skip onSubmit.
		if (command.getLabel().equals(Labels.OK)) {
			owner.onSubmit(box.getString());
		}
		Display.getDisplay(GameMidlet.instance).setCurrent(Screens.GAME);
		Screens.GAME.setFullScreenMode(true);
		// Set for every command, cancel included, so it only means the box closed.
		owner.submitted = true;
	}
}
