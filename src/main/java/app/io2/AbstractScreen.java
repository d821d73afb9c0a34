/*
 * Declares the callbacks every screen subclass must supply: painting onto a MIDP Graphics,
 * per-tick updating, size changes, key presses and releases, and pointer presses and drags.
 */
package app.io2;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractScreen
{
  protected abstract void paint( final Graphics g );
  protected abstract void update();
  protected abstract void resize( final int width, final int height );
  protected abstract void keyPressed( final int keyCode );
  protected abstract void keyReleased( final int keyCode );
  protected abstract void pointerPressed( final int x, final int y );
  protected abstract void pointerDragged( final int x, final int y );
}
