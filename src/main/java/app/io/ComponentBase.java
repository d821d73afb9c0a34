/*
 * Declares the abstract operations a component subclass must supply: reset, resizing, painting
 * onto a Graphics, and selecting or removing single indices or ranges.
 */
package app.io;

import javax.microedition.lcdui.Graphics;

public abstract class ComponentBase {
	protected abstract void reset();

	protected abstract void setSize(int width, int height);

	protected abstract void paint(Graphics g);

	protected abstract void select(int index);

	protected abstract void selectRange(int start, int end);

	protected abstract void remove(int index);

	protected abstract void removeRange(int start, int end);
}
