/*
 * Abstract screen contract: subclasses paint with an LCDUI Graphics, react when shown, and handle
 * key and pointer press, drag and release events.
 */
package app;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    protected abstract void onShow();

    protected abstract void pointerPressed(int x, int y);

    protected abstract void paint(Graphics g);

    protected abstract void keyPressed(int i);

    protected abstract void pointerDragged(int x, int y);

    protected abstract void keyReleased(int i);

    protected abstract void pointerReleased(int x, int y);
}
