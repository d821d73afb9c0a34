/*
 * Holds the state of a timed overlay. writeFrame draws the renderer output, then, while fewer than
 * duration milliseconds have passed since startTime, fills and draws a shrinking 18px box. Once
 * that time is up it clears paused. The pick methods return Config values when their flags are
 * set, and their own fields otherwise.
 */
package b;

public final class Throttle {
    public PacketBuffer buffer;
    public short marker;
    public int x;
    public int y;
    public int tick;
    public int count;
    public int lastX;
    public int lastY;
    public Chunk[] chunks;
    public long startTime;
    public int duration;
    public boolean paused = false;

    public final int pickOffset() {
        return Config.enabled ? Config.enabledOffset : y;
    }

    public final int pickX() {
        return Config.wide ? Config.wideX : lastX;
    }

    public final int pickTick() {
        return Config.tall ? Config.tallTick : x;
    }

    public final void writeFrame(int mode, int dir, Sink out) {
        Renderer.draw(out, buffer.palette, mode, dir, 0, Layout.OFFSET);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < duration) {
            out.fill(0x333333);
            // Alternates every three phases: a phase of 3, 4 or 5 modulo 6 adds the second fill.
            if (paused && Clock.phase % 6 > 2) {
                out.fill(0x444444);
            }
            // 18px box, covered from the top as the elapsed time grows
            int filled = (int) (18L * elapsed / duration);
            // At half the duration, filled is 9, so the box starts 9px lower and is 9px tall.
            out.drawRect(mode - 9, dir - 9 + filled, 18, 18 - filled);
        } else {
            paused = false;
        }
    }

    /**
     * Uses the same test as writeFrame, but leaves paused unchanged.
     */
    public final boolean isDue() {
        return System.currentTimeMillis() - startTime < duration;
    }
}
