package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import d.GameCanvas;
import game.Game;

/**
 * The program's start: sets up the canvas with its handler, starts the canvas loop and shows the
 * saved account list first.
 */
public class GameMidlet extends MIDlet {
    public static GameMidlet midlet;
    public static GameCanvas canvas;
    private boolean started;

    public GameMidlet() {
        midlet = this;
    }

    protected void startApp() {
        if (started) {
            return;
        }
        started = true;
        canvas = GameCanvas.getInstance();
        canvas.game = new Game();
        new Thread(canvas).start();
        Display.getDisplay(this).setCurrent(new AccountManager().accountList);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        GameCanvas.clears();
    }
}
