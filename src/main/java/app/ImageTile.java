/*
 * Draws an image found in Resources.images by imageId at a pixel spot computed once from grid
 * coordinates, skipping it while images are hidden or when no entry exists.
 */
package app;

import javax.microedition.lcdui.Image;

public final class ImageTile {
    public int imageId;
    private int x;
    private int y;

    public ImageTile(int x, int y) {
        // Column 2 gives 60, the centre of a 24-pixel cell.
        this.x = x * 24 + 12;
        // Row 0 gives 27, row 1 gives 51.
        this.y = y * 24 + 24 + 3;
    }

    private Object findImage() {
        // The key is imageId as a decimal string, so 7 looks up "7".
        Object image = Resources.images.get(String.valueOf(this.imageId));
        if (image != null) {
            return image;
        } else {
            return null;
        }
    }

    public final void draw(Renderer renderer) {
        // anchor 33 = HCENTER | BOTTOM
        if (!GameState.imagesHidden
                && findImage() != null) {
            renderer.drawImage((Image) findImage(), x, y, 33);
        }
    }
}
