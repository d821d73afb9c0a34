package k;

import javax.microedition.lcdui.Image;

// One cell in a 24-pixel grid; draws the image stored under cellCount's id.
public final class ImageSlot {

    public int cellCount;
    private int cellX;
    private int cellY;

    public ImageSlot(int col, int row) {
        // Column 2 gives x = 12 + 48 = 60, and row 1 gives y = 24 + 24 + 3 = 51.
        cellX = 12 + col * 24;
        cellY = 24 + row * 24 + 3;
    }

    // Looks up the image registered under this slot's id; null if none.
    private Object findItem() {
        // Keys are cellCount in decimal, so id 7 looks up "7".
        Object e = ItemStore.byId.get(String.valueOf(cellCount));
        if (e == null) {
            e = null;
        }

        return e;
    }

    public final void draw(Painter g) {
        if (!HudState.hidden
                && findItem()
                != null) {
            g.drawImage(
                    (Image) findItem(),
                    cellX,
                    cellY,
                    33);
        }
    }
}
