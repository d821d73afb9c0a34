/**
 * Timed overlay that shades a square which shrinks from the top as the
 * configured duration elapses.
 */
public final class ProgressAnimation {

    public Frame[] frames;
    public int frame;
    public int speed;
    public Sprite sprite;
    public int width;
    public int height;
    public int offset;
    public short layer;
    public long startTime;
    public boolean done = false;
    public int duration;
    public int index;

    public final int currentFrame() {
        return Config.ready ? Config.readyFrame : frame;
    }

    public final void draw(int cx, int cy, Canvas canvas) {
        Sprites.prepare(canvas, Sprites.icon, cx, cy, 0, Theme.background);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed < duration) {
            canvas.setColor(0x333333);
            // Alternate to a lighter shade on part of each six-tick cycle while flagged
            if (done && Clock.phaseA % 6 > 2) {
                canvas.setColor(0x444444);
            }

            // Long arithmetic keeps elapsed times 18 from overflowing. For example, 500 ms of 1000
            // gives 9, so the shading starts 9 pixels down and is 9 tall.
            int fillHeight = (int) (elapsed * 18L / duration);
            // The square is 18 pixels wide, centred on cx, cy.
            canvas.fillRect(cx - 9, cy - 9 + fillHeight, 18, 18 - fillHeight);
        } else {
            // After the duration nothing is shaded, and clearing the flag ends the alternating
            // shade.
            done = false;
        }
    }

    public final boolean isExpired() {
        return System.currentTimeMillis() - startTime < duration;
    }

    public final int computeWidth() {
        return Config.wide ? Config.wideWidth : width;
    }

    public final int computeHeight() {
        return Config.tall ? Config.tallHeight : height;
    }
}
