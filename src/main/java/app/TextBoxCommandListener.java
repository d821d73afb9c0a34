/*
 * Handles text box commands: confirm submits the typed text to the item screen, then any command
 * returns to the full-screen main screen and marks the item screen edited.
 */
package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class TextBoxCommandListener
  implements CommandListener
{

  public TextBoxCommandListener(ItemScreen itemscreen, TextBox textbox)
  {
    screen = itemscreen;
    box = textbox;
  }

  @Override
  public final void commandAction(Command command, Displayable displayable)
  {
    // Matches by label text, not command identity, so any command with an equal label submits.
    if(command.getLabel().equals(Labels.confirm))
      screen.submit(box.getString());
    Display display = Display.getDisplay(GameMidlet.midlet);
    display.setCurrent(Screens.main);
    Screens.main.setFullScreenMode(true);
    screen.edited = true;
  }

  private ItemScreen screen;
  private final TextBox box;
}
