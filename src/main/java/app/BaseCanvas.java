/*
 * Declares the abstract hooks a subclass fills in to handle resizing, per-frame updates, drawing
 * onto an LCDUI Graphics, and key and pointer input.
 */
package app;

import javax.microedition.lcdui.Graphics;

public abstract class BaseCanvas {

	protected abstract void resize(final int width, final int height);

	protected abstract void update();

	protected abstract void render(final Graphics graphics);
	
	protected abstract void onKeyPressed(final int key);
	
	protected abstract void onKeyReleased(final int key);
	
	protected abstract void onPointerPressed(final int x, final int y);
	
	protected abstract void onPointerDragged(final int x, final int y);
}
