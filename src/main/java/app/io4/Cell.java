package app.io4;

import javax.microedition.lcdui.Image;

public final class Cell {
    public int index;
    private int x, y;

    public Cell(int line, int col) {
        // Cells sit 24 pixels apart: line 0, col 0 gives (12, 27); line 1, col 2 gives (36, 75).
        x = 12 + line * 24;
        y = 24 * (col + 1) + 3;
    }

    private Object lookup() {
        return ImageCache.images
                        .get(String.valueOf(index));
    }

    /**
     * Draws the cached image for this cell's index at (x, y) unless drawing is disabled.
     */
    public final void draw(Painter painter) {
        if (!RenderState.disabled && lookup() != null) {
            // anchor 33: horizontally centred, bottom
            painter.drawImage((Image) lookup(), x, y, 33);
        }
    }
}
