/*
 * Cuts an image of vertically stacked, equal-height frames into rows and draws one chosen row
 * through the painter; the constructor precomputes each row's top offset so drawing needs only a
 * lookup.
 */
package app;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private Image sheet;
    private int frameHeight;
    private int frameWidth;
    private int[] offsets;
    private int rows;
    private int imageHeight;

    public SpriteSheet(Image img, int frameWidth, int frameHeight) {
        sheet = img;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        imageHeight = img.getHeight();
        // Integer division drops a partial last row: a 100-pixel-tall image with 32-pixel frames
        // gives 3 rows.
        rows = imageHeight / frameHeight;
        offsets = new int[rows];
        for (int i = 0; i < rows; ++i) {
            offsets[i] = i * frameHeight;
        }
    }

    public final void drawFrame(int frame, int x, int y, int w, int h, Painter canvas) {
        // Frames outside 0 to rows minus 1 draw nothing.
        if (frame < 0 || frame >= rows) return;
        canvas.drawRegion(sheet, 0, offsets[frame], frameWidth, frameHeight, w, x, y, h);
    }
}
