package app.io;

import javax.microedition.lcdui.Image;

import app.io3.Painter;
import game.Screen;

/** An icon of the map (game.GameMap.icons), standing in a cell of its 24-px grid. */
public final class Icon {
    public int id;
    private int x;
    private int y;

    public Icon(int gridX, int gridY) {
        // Cells are 24 pixels wide; grid (1,2) gives x 36, y 75.
        this.x = (gridX * 24) + 12;
        this.y = (gridY * 24) + 24 + 3;
    }

    // Looks up the cached image for this icon's id.
    private Object getImage() {
        Object img = ImageStore.get((short) this.id);
        if (img == null) {
            img = null;
        }
        return img;
    }

    public final void draw(Painter g) {
        if (!Screen.hidden
                && getImage() != null) {
            // Anchor 33 is HCENTER|BOTTOM, centring the image on x and resting it on y.
            g.drawImage((Image) getImage(), this.x, this.y, 33);
        }
    }
}
