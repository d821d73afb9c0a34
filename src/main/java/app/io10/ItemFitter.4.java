package app.io10;

public final class ItemFitter {

    // Stores the viewport and item layout, then works out how far the content can scroll
    // along the chosen axis, never less than zero.
    public final void init(int itemCount,
            int itemSize, int x, int y, int width, int height, boolean vertical, int mode) {
        this.x = x;
        this.y = y;
        this.itemSize = itemSize;
        this.width = width;
        this.height = height;
        this.vertical = vertical;
        this.mode = mode;
        // Only the scrolling axis is recomputed, and the other axis keeps its previous maximum.
        // Example: 10 items of 20 in a height of 150 gives 200 - 150 = 50.
        if (vertical) {
            maxScrollY = itemCount
                    * itemSize - height;
        } else {
            maxScrollX = itemCount
                    * itemSize - width;
        }
        // Content shorter than the viewport gives a negative value, which is clamped to 0 so it
        // cannot scroll.
        if (maxScrollY
                < 0) {
            maxScrollY = 0;
        }
        if (maxScrollX
                < 0) {
            maxScrollX = 0;
        }
    }

    // Clips the surface to this viewport, resets its translation and offsets it by the scroll position.
    public final void applyClip(Surface surface) {
        surface.setClip(x,
                y,
                width,
                height
                - 1);
        // Undoing the existing translation first makes the scroll offset absolute, so repeated
        // calls do not accumulate.
        surface.translate(-surface.getTranslateX(),
                -surface.getTranslateY());
        surface.translate(-scrollX,
                -scrollY);
    }

    /**
     * Same as above, but clips to the caller's rectangle instead of this viewport.
     */
    public final void applyClip(Surface surface,
            int clipX, int clipY, int clipWidth, int clipHeight) {
        surface.setClip(clipX,
                clipY, clipWidth, clipHeight - 1);
        surface.translate(-surface.getTranslateX(),
                -surface.getTranslateY());
        surface.translate(-scrollX,
                -scrollY);
    }
}
