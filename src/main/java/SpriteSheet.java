/*
 * Draws single frames from a sheet stacked in one column: the constructor precomputes each row's
 * top offset, and draw copies that region through the adapter.
 */
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private Image image;
    private int imageHeight;
    private int frameWidth;
    private int frameHeight;
    private int[] offsets;
    private int rowCount;

    public SpriteSheet(final Image image, 
        final int frameWidth, final int frameHeight) {

        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageHeight = image.getHeight();
        // Integer division drops any partial row, so a 100-pixel image with 32-pixel frames gives
        // 3 rows at offsets 0, 32 and 64.
        this.rowCount = imageHeight / frameHeight;
        this.offsets = new int[this.rowCount];

        /* Assuming an image with no padding */
        for (int i = 0; i < this.rowCount; i++)
            this.offsets[i] = i * frameHeight;
    }
    
    public final void draw(final int row, 
        final int x, final int y, final int transform,
        final int anchor, final GraphicsAdapter g) {
        
        // Out-of-range rows draw nothing instead of throwing.
        if (row >= 0 && row < this.rowCount)
            g.drawRegion(this.image, 0, this.offsets[row], 
                this.frameWidth, this.frameHeight, 
                transform, x, y, anchor);
    }
}
