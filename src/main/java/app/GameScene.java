/*
 * Declares the callbacks a concrete scene supplies: updating, painting onto an LCDUI Graphics,
 * reacting to a new width and height, and key and pointer presses and releases.
 */
package app;

import javax.microedition.lcdui.Graphics;

/**
 * A scene with update, painting, resize and input callbacks.
 */
public abstract class GameScene {
  protected abstract void update();

  protected abstract void sizeChanged(int w, int h);

  protected abstract void paint(Graphics g);

  protected abstract void keyPressed(int keyCode);

  protected abstract void pointerPressed(int x, int y);

  protected abstract void keyReleased(int keyCode);

  protected abstract void pointerReleased(int x, int y);
}
