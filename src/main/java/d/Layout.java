/*
 * Shows a framed, word-wrapped message centered near the bottom of the screen, with up to three
 * buttons placed in a row below it. draw must run before render, since it sets the wrapped lines,
 * the button positions and the frame height that render reads. tick counts down count and closes
 * the dialog through Game when the countdown reaches one.
 */
package d;

public final class Layout
  extends Widget
{
  public boolean ready = false;
  public int count = 0;
  /**
   * Side margin of the frame in pixels: 30, or 10 when the screen is 176 or fewer pixels wide.
   */
  private int delay = 30;
  private String[] labels = null;
  private int total = 0;
  
  public Layout()
  {
    if (Game.width <= 176) {
      this.delay = 10;
    }
  }
  
  @Override
  public final void tick()
  {
    if (this.count > 0)
    {
      this.count -= 1;
      // Closing happens at 1, not 0: a count of 3 closes on the second tick, while a count of 1
      // drops to 0 and never closes.
      if (this.count == 1)
      {
        Game.closeDialog();
        this.count = 0;
      }
    }
    super.tick();
  }
  
  @Override
  public final void render(Surface surface)
  {
    // The frame's bottom edge stays 38 pixels above the screen bottom, so a taller frame grows
    // upward.
    int top = Game.height - this.total - 38;
    Frames.drawFrame(this.delay, top, Game.width - (this.delay << 1), this.total, surface);
    // Vertically center the block of wrapped lines inside the frame
    int textTop = top + (this.total - this.labels.length * TextUtil.renderer.lineHeight) / 2 - 2;
    int textY = textTop;
    if (this.ready)
    {
      // When ready, the text moves down 8 pixels and the marker is drawn 4 pixels above the first
      // line.
      textY = textTop + 8;
      Game.drawMarker(Game.font, textY - 12, surface);
    }
    int lineY = textY;
    for (int index = 0; index < this.labels.length; index++)
    {
      TextUtil.renderer.drawCentered(surface, this.labels[index], Game.font, lineY, 2);
      lineY += TextUtil.renderer.lineHeight;
    }
    super.render(surface);
  }
  
  public final void draw(String text, Button head, Button body, Button tail)
  {
    // Wrap width leaves both margins plus 40 pixels, so a 240-wide screen with a margin of 30
    // wraps at 140.
    this.labels = TextUtil.renderer.wrap(text, Game.width - ((this.delay << 1) + 40));
    this.leftButton = head;
    this.centerButton = body;
    this.rightButton = tail;
    if (body != null)
    {
      // Three buttons in a row around the screen center
      body.x = Game.width / 2 - 35;
      body.y = Game.height - 26;
      if (head != null)
      {
        head.x = Game.width / 2 - 115;
        head.y = Game.height - 26;
      }
      if (tail != null)
      {
        tail.x = Game.width / 2 + 45;
        tail.y = Game.height - 26;
      }
    }
    else
    {
      // Two buttons on either side of the screen center
      if (head != null)
      {
        head.x = Game.width / 2 - 80;
        head.y = Game.height - 26;
      }
      if (tail != null)
      {
        tail.x = Game.width / 2 + 10;
        tail.y = Game.height - 26;
      }
    }
    this.ready = false;
    this.total = 80;
    // Four or fewer lines keep the fixed height of 80; five or more lines take lineHeight each
    // plus 20.
    if (this.labels.length >= 5) {
      this.total = this.labels.length * TextUtil.renderer.lineHeight + 20;
    }
  }
  
  public final void reset()
  {
    this.draw(Texts.DEFAULT, null, null, null);
    Game.activeLayout = this;
  }
}
