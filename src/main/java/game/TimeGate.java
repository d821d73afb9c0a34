/*
 * Tracks a wait that began at startTime and lasts limit milliseconds, drawing it as an 18x18 slot
 * whose shade shrinks as time passes. Step and phase getters return the shared Overrides values
 * when their flags are set, else this object's fields.
 */
package game;

public final class TimeGate {
    public Page[] pages;
    public long startTime;
    public int limit;
    public int delay;
    public Owner owner;
    public short code;
    public int width;
    public int height;
    public int phaseA;
    public int phaseB;
    public int step;
    public boolean ready = false;

    public final int nextStep() {
        if (Overrides.stepOverridden) {
            return Overrides.step;
        }
        return this.step;
    }

    public final void draw(final int x, final int y, final Painter g) {
        Sprites.draw(g, Images.slot, x, y, 0, Align.CENTER);
        long elapsed = System.currentTimeMillis() - this.startTime;
        if (elapsed < this.limit) {
            // shade the part of the 18x18 slot that is still waiting
            g.setColor(3355443);
            // While ready, the shade switches colour for three of every six ticks, so it blinks.
            if (this.ready && Ticker.count % 6 > 2) {
                g.setColor(4473924);
            }
            // With limit 1000 and 500 ms elapsed, filled is 9, so only the lower 9 rows stay
            // shaded.
            int filled = (int) (elapsed * 18L / this.limit);
            g.fillRect(x - 9, y - 9 + filled, 18, 18 - filled);
        } else {
            // ready is cleared only here, the first time the slot is drawn after the wait has run
            // out.
            this.ready = false;
        }
    }

    public final boolean isWithin() {
        return System.currentTimeMillis() - this.startTime < this.limit;
    }

    public final int getPhaseA() {
        if (Overrides.phaseAOverridden) {
            return Overrides.phaseA;
        }
        return this.phaseA;
    }

    public final int getPhaseB() {
        if (Overrides.phaseBOverridden) {
            return Overrides.phaseB;
        }
        return this.phaseB;
    }
}
