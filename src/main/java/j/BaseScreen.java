/*
 * Declares the hooks a concrete screen must supply: resetting state, taking a new size, drawing
 * onto a Graphics, and handling key and pointer press and release events.
 */
package j;

import javax.microedition.lcdui.Graphics;

/** 屏幕类,表示一个屏幕对象 */
public abstract class BaseScreen {
 protected abstract void reset();

 protected abstract void setSize(int w, int h);

 protected abstract void paint(Graphics g);

 protected abstract void keyPressed(int keyCode);

 protected abstract void pointerPressed(int x, int y);

 protected abstract void keyReleased(int keyCode);

 protected abstract void pointerReleased(int x, int y);
}
