/*
 * Splits an image into equal-height rows and draws one chosen row through a Renderer.
 */
package game;

import javax.microedition.lcdui.Image;

public final class SpriteSheet
{
    private Image image;
    private int frameWidth;
    private int frameHeight;
    private int imageHeight;
    private int[] rowOffsets;
    private int rowCount;

    public SpriteSheet(Image image,
                       int frameWidth,
                       int frameHeight)
    {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        imageHeight = image.getHeight();
        // Integer division drops any partial strip: a 50-pixel image with 16-pixel frames gives 3
        // rows, leaving 2 pixels unused.
        rowCount = imageHeight / frameHeight;
        rowOffsets = new int[rowCount];

        for (int row = 0; row < rowCount; row++)
        {
            // Source y for each row, so row 2 of 16-pixel frames starts at 32.
            rowOffsets[row] = row * frameHeight;
        }
    }


    public final void drawRow(int row,
                              int x,
                              int y,
                              int transform,
                              int anchor,
                              Renderer graphics)
    {
        // Rows outside 0 to rowCount-1 draw nothing instead of indexing past rowOffsets.
        if (row < 0 || row >= rowCount)
        {
            return;
        }

        // Source x is fixed at 0, so only the leftmost frameWidth columns of a row are drawn.
        graphics.drawRegion(this.image,
                            0,
                            rowOffsets[row],
                            frameWidth,
                            frameHeight,
                            transform,
                            x,
                            y,
                            anchor);
    }
}
