/*
 * Declares the hooks a concrete screen implements for setup, resizing, painting through the MIDP
 * Graphics API, and key, pointer, drag and action input.
 */
package app;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    protected abstract void init();

    protected abstract void setSize(int w, int h);

    protected abstract void paint(Graphics g);

    protected abstract void onKey(int key);

    protected abstract void onPointer(int x, int y);

    protected abstract void onAction(int intent);

    protected abstract void onDrag(int x, int y);
}
