/*
 * Handles text box commands: on the confirm label the entered text goes to the handler, then every
 * command returns to the full-screen canvas and marks the handler finished.
 */
package i;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class TextBoxCommandListener implements CommandListener {

  private ResultHandler handler;
  private final TextBox textBox;

  /**
   * 构造函数
   */
  public TextBoxCommandListener(ResultHandler handler, TextBox box) {
    this.handler = handler;
    this.textBox = box;
  }

  /**
   * 普通文本编辑框, 指令事件处理
   */
  @Override
  public final void commandAction(Command cmd, Displayable key) {

    // Compares labels rather than Command identity, so any command carrying the confirm label
    // counts as confirm.
    if (cmd.getLabel().equals(Strings.CONFIRM_LABEL)) {
      handler.submit(textBox.getString());

    }

    // 恢复原屏幕
    Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.canvas);
    Screens.canvas.setFullScreenMode(true);

    handler.finished = true;

  }

}
