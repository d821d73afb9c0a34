/*
 * Shows a message popup: setMessage wraps the text, places up to three buttons along the bottom
 * and sizes the panel, paint draws the panel with the centred lines, and update closes the popup
 * when the countdown reaches 1. The message must be set before the first paint.
 */
package ui;

public final class TextBlock extends Popup {

  private String[] lines;

  public boolean dirty;

  /**
   * Side inset of the panel; displays 176 pixels wide or narrower use 10 instead.
   */
  private int maxRetries = 30;

  public int count;

  /**
   * Panel height: 80, or line count times line height plus 20 for five or more lines.
   */
  private int offset;

  public TextBlock() {

    if (Display.width <= 176) {
      maxRetries = 10;
    }

  }

  // Counts down and closes the popup once the timer runs out.
  @Override public final void update() {
    if (count > 0) {
      // A count of 3 closes on the second update; a count of 1 only drops to 0.
      count--;
      if (count == 1) {
        Display.closePopup();
        count = 0;
      }
    }
    super.update();
  }

  @Override public final void paint(GraphicsContext graphics) {
    // The panel's bottom sits 38 pixels above the display's bottom.
    int x = Display.height - offset - 38;
    Panels.drawPanel(maxRetries, x, Display.width - (maxRetries << 1), offset, graphics);
    int y1 = x + (offset - lines.length * Fonts.body.lineHeight) / 2 - 2;
    int y2 = y1;

    if (dirty) {
      // The separator lands 4 pixels above the undisturbed text start and the text moves 8 pixels
      // down.
      y2 = y1 + 8;
      Display.drawSeparator(Display.textColor, y2 - 12, graphics);
    }

    int index = 0;
    int pos = y2;
    for (int k = index; k < lines.length; k++) {
      Fonts.body.drawString(graphics, lines[k], Display.textColor, pos, 2);
      pos += Fonts.body.lineHeight;
    }
    super.paint(graphics);
  }

  public final void setMessage(String text,
      Button left,
      Button middle,
      Button right) {

    // Leaves 20 pixels inside each side of the panel.
    lines = Fonts.body.wrap(text, Display.width - ((maxRetries << 1) + 40));

    leftButton = left;
    middleButton = middle;
    rightButton = right;

    // Three buttons are spread across the bottom; without a middle one the other two are centred.
    if (middle != null) {
      middleButton.x = Display.width / 2 - 35;
      middleButton.y = Display.height - 26;
      if (left != null) {
        leftButton.x = Display.width / 2 - 115;
        leftButton.y = Display.height - 26;
      }
      if (right != null) {
        rightButton.x = Display.width / 2 + 45;
        rightButton.y = Display.height - 26;
      }
    } else {
      if (left != null) {
        leftButton.x = Display.width / 2 - 80;
        leftButton.y = Display.height - 26;
      }
      if (right != null) {
        rightButton.x = Display.width / 2 + 10;
        rightButton.y = Display.height - 26;
      }
    }
    dirty = false;
    offset = 80;
    if (lines.length >= 5) {
      offset = lines.length * Fonts.body.lineHeight + 20;
    }
  }

  public final void show() {
    setMessage(Messages.defaultText, null, null, null);
    Display.currentPopup = this;
  }

}
