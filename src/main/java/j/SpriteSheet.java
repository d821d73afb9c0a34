/*
 * Slices an image into stacked frames of equal height and draws one chosen frame, always taken
 * from the left edge, through GameGraphics.drawRegion.
 */
package j;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private int imageHeight;
    private Image image;
    private int frameWidth;
    private int frameHeight;
    private int[] rowOffsets;
    private int rowCount;

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageHeight = image.getHeight();
        // Integer division drops leftover pixels: a height of 100 with frameHeight 32 gives 3
        // frames.
        rowCount = imageHeight / frameHeight;
        rowOffsets = new int[rowCount];

        for (int i = 0; i < rowCount; i++) {
            rowOffsets[i] = i * frameHeight;
        }
    }

    public final void drawFrame(int ix, int x, int y, int t, int anchor, GameGraphics gc) {
        // An out-of-range index draws nothing.
        if (ix >= 0 && ix < rowCount) {
            gc.drawRegion(image, 0, rowOffsets[ix], frameWidth, frameHeight, t, x, y, anchor);
        }
    }
}
