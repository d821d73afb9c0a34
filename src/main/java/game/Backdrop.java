package game;

import app.io3.Painter;
import app.io5.Layout;

/**
 * The scrolling backdrop behind the start screens: a style picks its colour from the background
 * colour table, scrollX moves it.
 */
public final class Backdrop {
    public static int style;
    public static int scrollX;
    public static int viewHeight;
    public static boolean visible;
    /** A backdrop change waiting to be shown. */
    public static Object pending;

    public static void setVisible(boolean show) {
        visible = show;
    }

    public static void paint(Painter g) {
        if (!visible) {
            return;
        }
        // The modulo maps any style to a colour: with 4 colours, style 6 uses colour 2. A negative
        // style gives a negative index and throws.
        g.setColor(Layout.colors[style % Layout.colors.length]);
        g.fillRect(0, 0, Game.screenWidth, viewHeight);
    }
}
