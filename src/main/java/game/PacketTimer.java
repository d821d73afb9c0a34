/*
 * Tracks a countdown of timeLimit milliseconds from startTime and draws a frame sprite with a grey
 * overlay that shrinks as the time runs out. The pick methods return a Settings value when its
 * flag is set, else this object's field.
 */
package game;

public final class PacketTimer {
    public boolean active = false;
    public Segment[] items;
    public int offsetX, offsetY;
    public int scale;
    public Frame frame;
    public long startTime;
    public int timeLimit;
    public int width, height, rowCount;
    public short shift;

    public final int pickWidth() {
        return Settings.ready ? Settings.widthBase : height;
    }

    public final int pickHeight() {
        return (Settings.tall ? Settings.heightBase : rowCount);
    }

    /**
     * True while fewer than timeLimit milliseconds have passed since startTime.
     */
    public final boolean isExpired() {
        return ((System.currentTimeMillis() - startTime) < timeLimit);
    }

    public final int pickScale() {
        return Settings.scaled ? Settings.scaleBase : scale;
    }

    public final void drawFrame(int x, int y, Painter canvas) {
        Renderer.drawPart(canvas, frame.sprite, x, y, 0, RenderMode.normal);

        long duration = System.currentTimeMillis() - startTime;
        if (duration < timeLimit) {
            canvas.setFillColor(0x333333);
            // While active, ticks with remainder 3 to 5 use a lighter grey, so the overlay blinks.
            if (active && (Timing.tick % 6) > 2) {
                canvas.setFillColor(0x444444);
            }
            // Overlay shrinks from the top as the remaining time runs out
            int progress = (int)(duration * 18L / timeLimit);
            // With timeLimit 1000 and 500 ms elapsed, progress is 9, leaving a 9-pixel-high
            // rectangle.
            canvas.fillRect(x - 9, y - 9 + progress, 18, 18 - progress);
        } else {
            // Once time is up, no overlay is drawn and active is cleared.
            active = false;
        }
    }
}
