/*
 * Returns from a text box to the game canvas, passing the typed text back to the page when the
 * command is the back command.
 */
package e;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class CommandHandler implements CommandListener {
	private Page page;
	private final TextBox box;
	
	public CommandHandler(Page page, TextBox box) {
		this.page = page;
		this.box = box;
	}
	
	@Override
	public final void commandAction(Command command, Displayable displayable) {		
	  if (command.getLabel().equals(Labels.BACK)) {
	    this.page.goBack(this.box.getString());
    } 
	  // Runs for every command, not only back, so any command leaves the text box.
	  Display.getDisplay(GameMidlet.display).setCurrent(Screens.canvas);
	  Screens.canvas.setFullScreenMode(true);
	  this.page.fullScreenEnabled = true;	  
  }
}
