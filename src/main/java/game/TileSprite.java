/*
 * Turns a tile coordinate into a fixed pixel point and draws the image stored in Game.sprites
 * under its id, skipping the draw when rendering is disabled or no image is found.
 */
package game;

import javax.microedition.lcdui.Image;

public final class TileSprite {
    private int drawY;
    public int id;
    private int drawX;

    public TileSprite(final int tileX, final int tileY) {
        // Horizontal centre of the 24-pixel column, e.g. tileX 2 gives 24*2+12 = 60.
        this.drawX = 24 * tileX + 12;
        // For example, tileY 1 gives 24+24+3 = 51.
        this.drawY = 24 * tileY + 24 + 3;
    }

    // Looks up the sprite image registered under this tile's id.
    private Object findSprite() {
        final Object obj = Game.sprites.get(String.valueOf(this.id));
        if (obj != null) {
            return obj;
        }
        return null;
    }

    public final void draw(final Renderer g) {
        if (!RenderState.disabled && findSprite() != null) {
            g.drawImage((Image) findSprite(), this.drawX, this.drawY, 33);
        }
    }
}
