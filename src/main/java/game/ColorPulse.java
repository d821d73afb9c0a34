/*
 * Draws a palette image centered on a point with a dark 18x18 overlay that shrinks during the
 * maxStep milliseconds after startTime. drawAt and isRunning use the same elapsed-time test, and
 * drawAt clears active once that time has passed. Three getters return a Settings value when its
 * custom flag is set, otherwise the instance field.
 */
package game;

public final class ColorPulse {
    public long startTime;
    public int phase;
    public Palette palette;
    public short step;
    public int interval;

    public int duration;
    public int maxStep;
    public Frame[] frames;
    public boolean active = false;
    public int width;
    public int height;
    public int offset;

    public final int nextPhase() {
        int value;
        if (Settings.customDuration) {
            value = Settings.durationValue;
        } else {
            value = this.duration;
        }
        return value;
    }

    public final void drawAt(int destXPixel, int destYPixel, Canvas g2d) {
        Renderer.drawImage(g2d, this.palette.image, destXPixel, destYPixel, 0, Anchor.CENTER);
        long elapsed = System.currentTimeMillis() - this.startTime;

        if (elapsed < this.maxStep) {
            g2d.setColor(0x333333);
            // Blink the overlay while active
            if (this.active) {
                // Remainders 3, 4 and 5 pick the lighter grey, so the overlay alternates shade
                // every three frames.
                if (Clock.frameCount % 6 > 2) {
                    g2d.setColor(0x444444);
                }
            }

            // The 18x18 overlay shrinks from the top as time passes
            int scale = (int) (elapsed * 18L / this.maxStep);
            // For maxStep 1000 and elapsed 500, scale is 9, so the fill starts at destYPixel and
            // is 9 pixels tall, covering the lower half.
            g2d.fillRect(destXPixel - 9, destYPixel - 9 + scale, 18, 18 - scale);
        } else {
            // Only drawAt resets active, and isRunning leaves it unchanged.
            this.active = false;
        }
    }

    public final boolean isRunning() {
        return System.currentTimeMillis() - this.startTime < this.maxStep;
    }

    public final int currentWidth() {
        int value;
        if (Settings.customWidth) {
            value = Settings.widthValue;
        } else {
            value = this.width;
        }
        return value;
    }

    public final int currentInterval() {
        int value;
        if (Settings.customInterval) {
            value = Settings.intervalValue;
        } else {
            value = this.interval;
        }
        return value;
    }
}
