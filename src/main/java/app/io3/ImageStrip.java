package app.io3;

import javax.microedition.lcdui.Image;

/**
 * This class extracts single images from a vertical image strip. All images
 * on the strip must be of equal size.
 */
public final class ImageStrip {


    /**
     * The entire tile strip.
     */
    private Image image;

    /**
     * Width of single image in pixels.
     */
    private int cellWidth;

    private int cellHeight;

    /**
     * Height of entire image strip.
     */
    private int imageHeight;

    /**
     * Stores values for the row offsets for the cells.
     */
    private int[] rowOffsets;

    private int rowCount;

    /**
     * Constructor takes three parameters: a single image strip,
     * the width and the height of the cells.
     */
    public ImageStrip(Image image, int cellWidth, int cellHeight) {
        this.image = image;         // Pass a reference to the image
        this.cellWidth = cellWidth; // Set the object's cell width value.
        this.cellHeight = cellHeight; // Set the object's cell height value.
        this.imageHeight = image.getHeight(); // Set the image's height value.
        // Integer division drops a partial last row: a 100-pixel strip with 32-pixel cells gives 3
        // rows. A zero cell height throws ArithmeticException.
        rowCount = this.imageHeight / cellHeight;
        rowOffsets = new int[rowCount]; // Calculate size of offset Array.
        for (int y = 0; y < rowCount; y++) {
            rowOffsets[y] = y * cellHeight;
        }
    }

    public final void draw(int animation, int x, int y, int rotation, int anchor, Painter g) {
        // Indices outside 0 to rowCount-1 draw nothing instead of throwing.
        if (animation >= 0 && animation < rowCount) {
            // The source x is always 0, so only the leftmost cellWidth pixels of each row are
            // drawn.
            g.drawRegion(image, 0, rowOffsets[animation], cellWidth, cellHeight, rotation, x, y, anchor);
        }
    }
}
