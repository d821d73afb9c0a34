/*
 * Declares the operations a drawable, positionable element must implement against an lcdui
 * Graphics context; it holds no state of its own.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    protected abstract void reset();

    protected abstract void layout(int i, int j);

    protected abstract void paint(Graphics g);

    protected abstract void select(int i);

    protected abstract void move(int i, int j);

    protected abstract void removeItem(int index);

    protected abstract void setPosition(int x, int y);
}
