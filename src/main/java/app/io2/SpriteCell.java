/*
 * Positions a sprite on a 24-pixel grid and draws the image stored under its index, unless sprites
 * are hidden or no image exists.
 */
package app.io2;

import javax.microedition.lcdui.Image;

public final class SpriteCell {
    private int x;
    public int index;
    private int y;

    public SpriteCell(int i, int j) {
        // Column i maps to x = 24i + 12; row j maps to y = 24j + 27, so cell (0, 0) lands at (12,
        // 27).
        x = i * 24 + 12;
        y = 24 + j * 24 + 3;
    }

    private Object findImage() {
    	Object obj = (Object)ImageStore.images.get(String.valueOf(index));
        if(obj == null)
            obj = null;
        return (Object) obj;
    }

    public final void paintSprite(Painter g) {
        if (!DisplayState.spritesHidden && findImage() != null) {
            g.drawImage((Image) findImage(), x, y, 33);
        }
    }
}
