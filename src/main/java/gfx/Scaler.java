/*
 * Keeps a brush scaled from an id, a baseline size (sizeX, sizeY) and a current size (right,
 * offsetY); setSize changes the current size and sets gap and offsetX to a quarter of each
 * difference from the baseline.
 */
package gfx;

public final class Scaler {
    public boolean dirty = false;
    public byte mode;
    public int left;
    public int right;
    public int offsetX;
    public int offsetY;
    public int sizeX;
    public int sizeY;
    public Brush paint;
    public Painter helper;
    public int gap;
    public long stamp = 0L;

    public Scaler(short left, short brushId, int width, int height) {
        this.left = left;
        this.paint = BrushLoader.scale(brushId);
        this.right = this.sizeX = width;
        this.offsetY = this.sizeY = height;
        this.mode = 1;
    }

    /**
     * Leaves mode at its default 0 and fixes offsetX at 5 instead of deriving it.
     */
    public Scaler(short left, short brushId, int startX, int startY, int endX, int endY) {
        this.left = left;
        this.paint = BrushLoader.scale(brushId);
        this.right = this.sizeX = endX;
        this.offsetY = endY;
        this.sizeY = startY;
        // a quarter of the distance between start and end
        this.gap = endX - startX >> 2;
        this.offsetX = 5;
    }

    public final void setSize(int width, int height) {
        this.right = width;
        this.offsetY = height;
        // Subtraction binds tighter than >>, so the difference is shifted: width 100 with sizeX 60
        // gives 10, while -5 gives -2 because the shift rounds down.
        this.gap = width - this.sizeX >> 2;
        this.offsetX = height - this.sizeY >> 2;
        this.mode = 2;
    }

}
