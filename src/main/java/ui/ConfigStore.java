/*
 * A message box anchored near the bottom of the screen: setValues wraps the text, places up to
 * three soft keys and sizes the box; onUpdate draws the box, an optional indicator and the
 * centered lines; onTick counts remaining down and dismisses the dialog.
 */
package ui;

public final class ConfigStore extends BaseStore {

    /**
     * Used as the box's horizontal inset on each side.
     */
    private int retryDelay = 30;

    public boolean ready;

    private int cursor;

    private String[] names;

    public int remaining;

    public ConfigStore() {
        if (AppCanvas.width <= 176) {
            retryDelay = 10;
        }
    }

    @Override
    public final void onTick() {
        if (remaining > 0) {
            remaining--;
            // the dialog closes itself when the countdown runs out
            if (remaining == 1) {
                // The check follows the decrement, so remaining set to 2 dismisses on the next
                // tick, while 1 drops to 0 without dismissing.
                AppCanvas.dismissDialog();
                remaining = 0;
            }
        }
        super.onTick();
    }

    @Override
    public final void onUpdate(DrawContext g) {
        // cursor holds the box height, and the box's bottom edge sits 38 pixels above the screen's
        // bottom edge.
        int top = AppCanvas.height - cursor - 38;
        Boxes.drawBox(retryDelay, top, AppCanvas.width - (retryDelay << 1), cursor, g);
        // center the text block vertically inside the box
        int pos = top + (cursor - names.length * Fonts.font.lineHeight) / 2 - 2;
        if (ready) {
            pos += 8;
            AppCanvas.drawIndicator(AppCanvas.centerX, pos - 12, g);
        }
        for (int i = 0; i < names.length; i++) {
            Fonts.font.drawString(g, names[i], AppCanvas.centerX, pos, 2);
            pos += Fonts.font.lineHeight;
        }
        super.onUpdate(g);
    }

    public final void setValues(String text, SoftKey left, SoftKey center, SoftKey right) {
        // The wrap width leaves 20 pixels of padding inside each side of the box; with width 240
        // and inset 30, text wraps at 140.
        names = Fonts.font.wrap(text, AppCanvas.width - ((retryDelay << 1) + 40));
        leftKey = left;
        centerKey = center;
        rightKey = right;

        // lay the soft keys out along the bottom edge
        if (center != null) {
            // With width 240, the center key sits at x 85, the left at 5 and the right at 165.
            centerKey.x = AppCanvas.width / 2 - 35;
            centerKey.y = AppCanvas.height - 26;
            if (left != null) {
                leftKey.x = AppCanvas.width / 2 - 115;
                leftKey.y = AppCanvas.height - 26;
            }
            if (right != null) {
                rightKey.x = AppCanvas.width / 2 + 45;
                rightKey.y = AppCanvas.height - 26;
            }
        } else {
            if (left != null) {
                leftKey.x = AppCanvas.width / 2 - 80;
                leftKey.y = AppCanvas.height - 26;
            }
            if (right != null) {
                rightKey.x = AppCanvas.width / 2 + 10;
                rightKey.y = AppCanvas.height - 26;
            }
        }
        ready = false;

        cursor = 66 + 14;
        // The box is at least 80 high.
        if (names.length >= 5) {
            cursor = names.length * Fonts.font.lineHeight + 20;
        }
    }

    public final void reset() {
        setValues(Texts.defaultMessage, null, null, null);
        AppCanvas.activeDialog = this;
    }

}
