/*
 * Declares the drawing and row operations a screen view subclass must implement against a MIDP
 * Graphics context, with no shared state of its own.
 */
package core;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenView 
{
	protected abstract void clear();	
	protected abstract void setPosition(int bRow, int eRow);
	protected abstract void draw(Graphics g);

	protected abstract void removeItem(int index);
	protected abstract void insertItem(int index, int count);
	protected abstract void select(int index);
	protected abstract void move(int bRow, int eRow);
}
