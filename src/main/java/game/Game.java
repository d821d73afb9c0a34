package game;

import javax.microedition.lcdui.Graphics;

import app.GameMidlet;
import app.Screen;

/**
 * The canvas's handler: the canvas hands it every frame tick, paint, key and pointer event.
 */
public class Game extends Screen {
    /** Length of one frame of the canvas loop, in milliseconds. */
    public static long frameTime = 40;
    public static int screenWidth;
    public static int screenHeight;
    public static long frames;

    public void onShow() {
        frames++;
        GameMidlet.canvas.repaint();
    }

    public void paint(Graphics g) {
        screenWidth = g.getClipWidth();
        screenHeight = g.getClipHeight();
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
    }

    public void keyPressed(int key) {
    }

    public void keyReleased(int key) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }
}
