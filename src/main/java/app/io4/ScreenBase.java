/*
 * Declares lifecycle, resize, painting, key and pointer callbacks as abstract methods, so each
 * concrete screen must supply its own handling for every one.
 */
package app.io4;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenBase  {

	protected abstract void onShow();

	protected abstract void onSizeChanged(int w, int h);

	protected abstract void onPaint(Graphics g);

	protected abstract void onKeyPressed(int keyCode);

	protected abstract void onPointerPressed(int x, int y);

	protected abstract void onKeyReleased(int keyCode);

	protected abstract void onPointerReleased(int x, int y);
}
