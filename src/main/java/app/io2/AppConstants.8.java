/*
 * Runs three command slots for the current screen. update checks primary, secondary and tertiary
 * in that order, and activates a slot when its key flag (5, 12 or 13) is set or Touch.check
 * reports it. Before activating, it resets the screen and touch state. setFlag turns device key
 * codes into the keyStates and flags that update reads. apply paints the command bar over the
 * whole screen.
 */
package app.io2;

public abstract class AppConstants {
    public Settings primary;
    public Settings secondary;
    public Settings tertiary;

    public void update() {
        if (this.primary != null && (Screen.flags[5] || Touch.check(this.primary))) {
            Screen.flags[5] = false;
            Screen.enabled = false;
            Touch.index = -1;
            Screen.active = false;
            if (this.primary != null) {
                this.primary.activate();
            }
            Touch.index = -1;
        }
        // Secondary and tertiary are checked even when primary already fired, so one update can
        // activate more than one slot.
        if (this.secondary != null && (Screen.flags[12] || Touch.check(this.secondary))) {
            Screen.flags[12] = false;
            Screen.enabled = false;
            Touch.index = -1;
            Screen.active = false;
            if (this.secondary != null) {
                this.secondary.activate();
            }
            Touch.index = -1;
        }
        if (this.tertiary != null && (Screen.flags[13] || Touch.check(this.tertiary))) {
            Screen.flags[13] = false;
            Screen.enabled = false;
            Screen.active = false;
            Touch.index = -1;
            if (this.tertiary != null) {
                this.tertiary.activate();
            }
            Touch.index = -1;
        }
        // These calls run on every update, even when no slot fires, so a flag set by setFlag lasts
        // only until the next update.
        Screen.refresh();
        Screen.clearFlags();
    }

    // Maps device key codes onto the select and soft key slots.
    public void setFlag(int i) {
        // Two key codes map to each slot. For example, -6 or -21 sets slot 12, which update treats
        // as the secondary command.
        switch (i) {
            case -39:
            case -2:
                Screen.keyStates[8] = true;
                Screen.flags[8] = true;
                return;
            case -38:
            case -1:
                Screen.keyStates[2] = true;
                Screen.flags[2] = true;
                return;
            case -22:
            case -7:
                Screen.keyStates[13] = true;
                Screen.flags[13] = true;
                return;
            case -21:
            case -6:
                Screen.keyStates[12] = true;
                Screen.flags[12] = true;
                return;
            case -5:
            case 10:
                Screen.keyStates[5] = true;
                Screen.flags[5] = true;
                return;
            default:
                return;
        }
    }

    public void apply(Painter painter) {
        // Translating by the negated current offsets puts the origin back at (0,0), so the clip
        // and bar sit in screen coordinates whatever translation was in effect.
        painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
        painter.setClip(0, 0, Screen.width, Screen.height);
        CommandBar.paintBackground(painter);
        CommandBar.paint(painter, this.primary, this.secondary, this.tertiary);
    }
}
