/*
 * Shows wrapped text in a box near the bottom of the screen, with up to three soft keys placed
 * below it. setText must run before draw, since it fills lines and pad. onTick counts scrollPos
 * down and hands off to Game.onScrollEnd.
 */
package app.io;

public final class TextPanel extends BaseView {
    private String[] lines;
    public boolean dirty;
    /**
     * Horizontal margin on each side of the box; it is 10 on screens 176 pixels wide or less.
     */
    private int maxWidth = 30;
    public int scrollPos;
    private int pad;

    public TextPanel() {
        if (Game.width <= 176) {
            maxWidth = 10;
        }
    }

    @Override
    public final void onTick() {
        // Count down and close the message once the timer runs out
        if (scrollPos > 0) {
            // Starting from 3, two ticks reach 1, which calls onScrollEnd and clears the timer.
            if (--scrollPos == 1) {
                Game.onScrollEnd();
                scrollPos = 0;
            }
        }
        super.onTick();
    }

    @Override
    public final void draw(Surface g) {
        final int top = Game.height - pad - 38;
        BoxPainter.paint(maxWidth, top, Game.width - (maxWidth << 1), pad, g);
        // Centers the lines vertically: with pad 80 and three 12-pixel lines, y = top + 22 - 2.
        final int y = top + (pad - lines.length * BitmapFont.instance.lineHeight) / 2 - 2;
        int ly = y;
        if (dirty) {
            ly = y + 8;
            Game.drawLine(Game.centerX, ly - 12, g);
        }

        for (int i = 0; i < lines.length; i++) {
            BitmapFont.instance.drawString(g, lines[i], Game.centerX, ly, 2);
            ly += BitmapFont.instance.lineHeight;
        }
        super.draw(g);
    }

    public final void setText(final String text, final SoftKey left, final SoftKey middle, final SoftKey right) {
        // The wrap width leaves 40 pixels beyond both margins, so a width of 240 with margin 30
        // gives 140.
        lines = BitmapFont.instance.split(text, Game.width - ((maxWidth << 1) + 40));
        leftKey = left;
        middleKey = middle;
        rightKey = right;
        // When a middle key is present, the outer keys move further apart to make room for it.
        if (middle != null) {
            middleKey.x = Game.width / 2 - 35;
            middleKey.y = Game.height - 26;
            if (left != null) {
                leftKey.x = Game.width / 2 - 115;
                leftKey.y = Game.height - 26;
            }
            if (right != null) {
                rightKey.x = Game.width / 2 + 45;
                rightKey.y = Game.height - 26;
            }
        } else {
            if (left != null) {
                leftKey.x = Game.width / 2 - 80;
                leftKey.y = Game.height - 26;
            }
            if (right != null) {
                rightKey.x = Game.width / 2 + 10;
                rightKey.y = Game.height - 26;
            }
        }
        dirty = false;
        pad = 80;

        // Four or fewer lines keep the fixed box height of 80.
        if (lines.length >= 5) {
            pad = lines.length * BitmapFont.instance.lineHeight + 20;
        }
    }

    public final void reset() {
        // Clears all three soft keys and makes this panel Game.owner.
        this.setText(Messages.placeholder, null, null, null);
        Game.owner = this;
    }
}
