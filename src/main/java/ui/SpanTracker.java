/*
 * Keeps a scrolling view's rectangle and item size, works out how far it may scroll, and readies a
 * GraphicsContext to draw at the scroll offset; configure sets the view before the one-argument
 * advance clips to it.
 */
package ui;

public final class SpanTracker {

    public final void configure(int count,
            int itemSize, int x, int y, int width, int height, boolean vertical, int option) {
        viewX = x;
        viewY = y;
        this.itemSize = itemSize;
        viewWidth = width;
        viewHeight = height;
        this.vertical = vertical;
        this.option = option;
        // The scroll range only covers the axis the items are laid out along.
        if (vertical) {
            // Total content length minus the visible height; e.g. 10 items of 20 in a height of
            // 150 give 50, while 5 items give -50, which is clamped to 0 below.
            maxScrollY = count
                    * itemSize - height;
        } else {
            maxScrollX = count
                    * itemSize - width;
        }
        // Both limits are clamped, so the axis not recomputed keeps its earlier value, floored at
        // zero.
        if (maxScrollY
                < 0) {
            maxScrollY = 0;
        }
        if (maxScrollX
                < 0) {
            maxScrollX = 0;
        }
    }

    public final void advance(GraphicsContext cursor) {
        cursor.setClip(viewX,
                viewY,
                viewWidth,
                viewHeight
                - 1);
        // Reset the current translation, then shift by the scroll offset.
        cursor.translate(-cursor.getTranslateX(),
                -cursor.getTranslateY());
        cursor.translate(-scrollX,
                -scrollY);
    }

    /**
     * Same steps as the other advance, but clips to the given rectangle instead of the configured
     * view.
     */
    public final void advance(GraphicsContext cursor,
            int x, int y, int width, int height) {
        cursor.setClip(x,
                y, width, height - 1);
        cursor.translate(-cursor.getTranslateX(),
                -cursor.getTranslateY());
        cursor.translate(-scrollX,
                -scrollY);
    }
}
