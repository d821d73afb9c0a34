/*
 * Draws the cached image for kind at a pixel point derived from a grid cell, unless rendering is
 * disabled or no image is cached.
 */
import javax.microedition.lcdui.Image;

public final class Sprite {
    public int kind;

    private int cellX;

    private int cellY;

    public Sprite(
            int col,
            int row) {
        // Column 2 gives 2*24+12 = 60.
        this.cellX = col * 24 + 12;
        // Row 0 gives 0+24+3 = 27.
        this.cellY = row * 24 + 24 + 3;
    }

    private Object lookup() {
        return ImageCache.images.get(String.valueOf(kind));
    }

    public final void paint(Painter g) {
        if (!RenderState.disabled) {
            if (lookup() != null) {
                // anchor 33: bottom edge, horizontally centred
                g.drawImage((Image) lookup(), cellX, cellY, 33);
            }
        }
    }
}
