package game;

import javax.microedition.lcdui.Graphics;

import app.io.ImageStore;
import app.io3.Painter;

/**
 * One of the player's skills: its template, reach (primary x, secondary y), most targets
 * (tertiary), cool-down and last use; drawn as a slot with the cool-down shade.
 */
public final class FrameTimer
{
    public long startTime;
    public int type;
    public SkillTemplate definition = new SkillTemplate();
    public short state;
    public int tertiaryValue;
    public int primaryValue;
    public int cooldown;
    /** The skill's option lines; their class is not in the tree. */
    public Object[] entries;
    public boolean blinking = false;
    public int secondaryValue;
    public int data;
    public int index;

    /**
     * When the Config override is set, it replaces this value for every timer.
     */
    public final int getPrimaryValue() {
        int value;
        if (Config.primaryOverridden) {
            value = Config.primaryOverride;
        } else {
            value = this.primaryValue;
        }
        return value;
    }

    public final void draw(final int x, final int y, final Painter g) {
        ImageStore.draw(g, this.definition.image, x, y, 0, Graphics.HCENTER | Graphics.VCENTER);
        final long elapsed = System.currentTimeMillis() - this.startTime;
        if (elapsed < this.cooldown) {
            g.setColor(3355443);
            // alternate the overlay colour while blinking
            if (this.blinking && Game.frames % 6 > 2) {
                // Ticks 3 to 5 of every 6 use the lighter colour, so the overlay flips every three
                // ticks.
                g.setColor(4473924);
            }
            // the overlay over the 18x18 icon shrinks from the top as the cooldown runs out
            final int shrink = (int)(elapsed * 18L / this.cooldown);
            // Example: cooldown 1000 ms with 500 ms elapsed gives shrink 9, leaving the lower 9
            // rows covered.
            g.fillRect(x - 9, y - 9 + shrink, 18, 18 - shrink);
        }
        else {
            // Blinking is cleared only here, when a draw finds the cooldown over; isActive never
            // clears it.
            this.blinking = false;
        }
    }

    public final boolean isActive() {
        boolean active;
        // Same test as draw, so the overlay shows exactly while this is true.
        if (System.currentTimeMillis() - this.startTime < this.cooldown) {
            active = true;
        } else {
            active = false;
        }
        return active;
    }

    public final int getSecondaryValue() {
        int value;
        if (Config.secondaryOverridden) {
            value = Config.secondaryOverride;
        } else {
            value = this.secondaryValue;
        }
        return value;
    }

    public final int getTertiaryValue() {
        int value;
        if (Config.tertiaryOverridden) {
            value = Config.tertiaryOverride;
        } else {
            value = this.tertiaryValue;
        }
        return value;
    }
}
