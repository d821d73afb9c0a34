package game;

import app.io3.Painter;

/**
 * Panels and frames of the menus and dialogs.
 */
public final class Skin {
    public static int panelColor = 0x2B1B0F;
    public static int accentColor = 0xC88A2E;

    /**
     * Fill first, then the outline in the accent colour, so the outline stays on top of the fill.
     */
    public static void drawPanel(int x, int y, int width, int height, Painter g) {
        g.setColor(panelColor);
        g.fillRect(x, y, width, height);
        g.setColor(accentColor);
        g.drawRect(x, y, width, height);
    }

    /** A panel in focus: the lighter fill. */
    public static void drawSelected(int x, int y, int width, int height, Painter g) {
        // No outline here; drawFrame adds it on top when the selected panel needs one.
        g.setColor(accentColor);
        g.fillRect(x, y, width, height);
    }

    /** A panel's outline, drawn over its fill. */
    public static void drawFrame(int x, int y, int width, int height, Painter g) {
        g.setColor(accentColor);
        g.drawRect(x, y, width, height);
    }

    /** The small mark above a dialog's text. */
    public static void drawIcon(int x, int y, Painter g) {
        g.setColor(accentColor);
        // An 8x8 box centred on (x, y) with corner arcs as wide as the box, which draws a circle.
        g.fillRoundRect(x - 4, y - 4, 8, 8, 8, 8);
    }
}
