/*
 * Abstract contract that concrete views must fill in: reset, size, position, painting onto a
 * Graphics, key input, mode and range.
 */
package app;

import javax.microedition.lcdui.Graphics;

public abstract class BaseView {

	protected abstract void reset();
	
	protected abstract void setSize(int x, int y);

	protected abstract void paint(Graphics g);

	protected abstract void keyPressed(int key);

	protected abstract void setPosition(int x, int y);

	protected abstract void setMode(int value);

	protected abstract void setRange(int value, int maximum);

}
