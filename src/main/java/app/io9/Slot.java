package app.io9;

import javax.microedition.lcdui.Image;

public final class Slot {
    private int x, y;
    
    public int index;

    /** Converts grid coordinates to pixel coordinates. */
    public Slot(int x, int y) {
        // Cells are 24 pixels wide, so grid cell (1, 2) becomes pixel (36, 75).
        this.x = x * 24 + 12;
        this.y = y * 24 + 24 + 3;
    } // Slot constructor

    public final void draw(Renderer g) {
        if(!Flags.imagesHidden
        && find() != null) {
            g.drawImage((Image) find(), x, y, 0x00000021);
        } // if
    } // draw method

    /**
     * Images are looked up by the decimal text of index, so index 7 uses key "7".
     */
    private Object find() {
        Object image =
            Resources.images
            .get(String.valueOf(index));

        if (image == null) {
            image = null;
        } // if

        return image;
    } // find method
} // Slot class
