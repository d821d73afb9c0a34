/*
 * Abstract screen on the MIDP lcdui API; subclasses implement periodic updates, resizing, painting
 * with a Graphics context, and handling of key and pointer presses and releases.
 */
package app;

import javax.microedition.lcdui.Graphics;

/**
 * PANTALLA A IMPLEMENTAR
 *
 */
public abstract class Screen {

    protected abstract void update();

    protected abstract void resize(int width, int height);

    protected abstract void paint(Graphics g);

    protected abstract void keyPressed(int keyCode);

    protected abstract void pointerPressed(int x, int y);

    protected abstract void keyReleased(int keyCode);

    protected abstract void pointerReleased(int x, int y);
}
