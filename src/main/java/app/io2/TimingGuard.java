package app.io2;

public final class TimingGuard {
    public long startTime;
    public int offsetX;
    public Icon icon;
    public short code;
    public int frameCount;
    public int width;
    // Length of the cooldown in milliseconds.
    public int duration;
    public Action[] pending;
    // While set, the overlay flashes between two shades until the cooldown runs out.
    public boolean blinking = false;
    public int delay;
    public int offsetY;
    public int frames;

    // Global overrides take precedence over this instance's own value.
    public final int currentWidth() {
        int i;
        if (Overrides.widthOverridden) {
            i = Overrides.width;
        } else {
            i = width;
        }
        return i;
    }

    // Draws the icon centered on (x, y) and, while the cooldown runs, a shade over it
    // whose top edge moves down as time passes.
    public void step(final int x, final int y, final Painter target) {
        Sprites.draw(target, icon.image, x, y, 0, Anchor.CENTER);
        final long lastPaint = System.currentTimeMillis() - startTime;

        if (lastPaint < duration) {
            target.tintGraphics(0x00333333);

            // The lighter shade shows on 3 of every 6 ticks.
            if (blinking && Ticker.ticks % 6 > 2) {
                target.tintGraphics(0x00444444);
            }

            // Side length of the square overlay.
            final int capped = 18;
            // Elapsed time is scaled to 0..17 rows, and this branch only runs while elapsed is
            // below duration. For example, 500 ms into a 1000 ms cooldown gives dim 9, so the
            // shade covers the lower 9 rows. Multiplying as long keeps large elapsed values from
            // overflowing.
            final int dim = (int) (lastPaint * 18L / duration);

            target.buildAlpha(
                x - (capped / 2),
                y - (capped / 2) + dim,
                capped,
                capped - dim
            );
        } else {
            // Blinking clears once the cooldown ends, so later cooldowns start steady.
            blinking = false;
        }
    }

    public final boolean isWithinLimit() {
        // This uses the same elapsed-time test as step.
        return (long) (System.currentTimeMillis() - startTime) < duration;
    }

    public final int currentDelay() {
        int i;
        if (Overrides.delayOverridden) {
            i = Overrides.delay;
        } else {
            i = delay;
        }
        return i;
    }

    public final int currentFrameCount() {
        int i;
        if (Overrides.frameCountOverridden) {
            i = Overrides.frameCount;
        } else {
            i = frameCount;
        }
        return i;
    }

}
