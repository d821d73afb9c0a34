package game;

import app.MenuItem;
import app.io3.Painter;

/**
 * The soft-key bar along the bottom of the screen: left, centre and right button labels.
 */
public final class SoftKeyBar {

    public static void drawBackground(Painter g) {
        g.setColor(0x1F1F1F);
        g.fillRect(0, Game.screenHeight - Screen.barHeight, Game.screenWidth, Screen.barHeight);
    }

    public static void drawButtons(Painter g, MenuItem left, MenuItem center, MenuItem right) {
        // Centres the labels vertically in the bar, e.g. bar 20 and font 10 give y = screenHeight
        // - 20 + 5.
        int y = Game.screenHeight - Screen.barHeight + (Screen.barHeight - BitmapFont.defaultFont.height) / 2;
        if (left != null) {
            // Inset 4 from the left edge; the right label mirrors it, 4 in from the right edge.
            BitmapFont.defaultFont.drawString(g, left.label, 4, y, 0);
        }
        if (center != null) {
            // Centred on Game.centerX, so a long label spreads evenly to both sides.
            BitmapFont.defaultFont.drawString(g, center.label, Game.centerX, y, 2);
        }
        if (right != null) {
            BitmapFont.defaultFont.drawString(g, right.label, Game.screenWidth - 4, y, 1);
        }
    }
}
