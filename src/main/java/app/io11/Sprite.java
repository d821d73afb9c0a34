/*
 * Draws an image, looked up in the shared image cache by its id, at a fixed grid position unless
 * sprites are hidden in settings.
 */
package app.io11;

import javax.microedition.lcdui.Image;

public final class Sprite {

    public int id;
    private int x;
    private int y;

    // Converts grid cells of 24 pixels to screen coordinates.
    public Sprite(int col, int row) {
        // Horizontal centre of the cell, e.g. col 2 gives 60.
        this.x = col * 24 + 12;
        this.y = row * 24 + 24 + 3;
    }

    private Object cached() {
        Object o = Images.cache.get(String.valueOf(id));
        if (o == null) {
            o = null;
        }
        return o;
    }

    public final void draw(Painter g) {
        if (!Settings.hideSprites && cached() != null) {
            // Anchor 33 is Graphics.BOTTOM|HCENTER, so the image's bottom edge sits 3 pixels below
            // the cell.
            g.drawImage((Image) cached(), x, y, 33);
        }
    }
}
