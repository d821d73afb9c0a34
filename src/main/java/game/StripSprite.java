/*
 * Cuts a vertically stacked image into equal-height rows and draws one chosen row through a
 * RenderTarget; the constructor works out each row's top offset once, so drawing only looks it up.
 */
package game;

import javax.microedition.lcdui.Image;

public final class StripSprite {
    private int frameWidth;
    private Image image;
    private int imageHeight;
    private int frameHeight;
    private int[] rowOffsets;
    private int rowCount;

    public StripSprite(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageHeight = image.getHeight();
        // Integer division drops any partial row: height 100 with frameHeight 32 gives 3 rows,
        // leaving 4 pixels unused; frameHeight 0 throws.
        this.rowCount = this.imageHeight / frameHeight;
        this.rowOffsets = new int[this.rowCount];

        for (int row = 0; row < this.rowCount; row++) {
            this.rowOffsets[row] = row * frameHeight;
        }

    }

    public final void drawStrip(int index, int x, int y, int dstX, int dstY,
            RenderTarget graphics) {
        // An index outside the rows draws nothing instead of failing.
        if (index >= 0 && index < this.rowCount) {
            graphics.drawRegion(
                    this.image, 0, this.rowOffsets[index], this.frameWidth,
                    this.frameHeight, dstX, x, y, dstY);
        }

    }
}
