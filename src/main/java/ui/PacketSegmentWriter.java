/*
 * Shows a wrapped text message in a bottom panel with up to three buttons. The text-and-buttons
 * write wraps the text, places the buttons and sizes the panel, and the RenderContext write then
 * draws the panel, an optional divider and the centered lines before the base class draws the
 * rest. tick counts pendingCount down and calls Game.flush on reaching 1.
 */
package ui;

public final class PacketSegmentWriter
        extends SegmentWriterBase {
    private String[] segmentNames;
    public boolean flushed;
    private int maxRetries = 30;
    public int pendingCount;
    private int pauseTicks;

    public PacketSegmentWriter() {
        // maxRetries serves as the panel's side margin, shrinking from 30 to 10 on screens 176 px
        // wide or less.
        if (Game.width <= 176)
            maxRetries = 10;
    }

    @Override
    public final void tick() {
        if (pendingCount > 0) {
            pendingCount--;
            // Starting at 3, the first tick leaves 2 and the second flushes and zeroes the count;
            // starting at 1 never flushes.
            if (pendingCount == 1) {
                Game.flush();
                pendingCount = 0;
            }
        }
        super.tick();
    }

    @Override
    public final void write(RenderContext data) {
        // pauseTicks is the panel height, and the panel's bottom sits 38 px above the screen
        // bottom.
        int top = Game.height - pauseTicks - 38;
        Panel.draw(maxRetries, top, Game.width - (maxRetries << 1), pauseTicks, data);
        // Centers the text block vertically; with height 80 and 3 lines of 10 px, text starts at
        // top + 25 - 2.
        int p = top + (pauseTicks - segmentNames.length * TextRenderer.instance.lineHeight) / 2 - 2;
        if (flushed) {
            p += 8;
            Game.drawDivider(Game.centerX, p - 12, data);
        }
        for (int i = 0; i < segmentNames.length; i++) {
            TextRenderer.instance.drawString(data, segmentNames[i], Game.centerX, p, 2);
            p += TextRenderer.instance.lineHeight;
        }
        super.write(data);
    }

    public final void write(String data, Button _segmentNames, Button _pauseTicks, Button _limit) {
        // Wrap width is the panel width less 40 px of padding.
        segmentNames = TextRenderer.instance.wrapLines(data, Game.width - ((maxRetries << 1) + 40));
        leftButton = _segmentNames;
        centerButton = _pauseTicks;
        rightButton = _limit;
        // Bottom row layout: with a center button the side buttons move further out
        if (_pauseTicks != null) {
            centerButton.x = Game.width / 2 - 35;
            centerButton.y = Game.height - 26;
            if (_segmentNames != null) {
                leftButton.x = Game.width / 2 - 115;
                leftButton.y = Game.height - 26;
            }
            if (_limit != null) {
                rightButton.x = Game.width / 2 + 45;
                rightButton.y = Game.height - 26;
            }
        } else {
            if (_segmentNames != null) {
                leftButton.x = Game.width / 2 - 80;
                leftButton.y = Game.height - 26;
            }
            if (_limit != null) {
                rightButton.x = Game.width / 2 + 10;
                rightButton.y = Game.height - 26;
            }
        }
        this.flushed = false;
        this.pauseTicks = 80;
        // Five or more lines grow the panel past the fixed 80 to fit every line plus 20 px.
        if (segmentNames.length >= 5)
            pauseTicks = segmentNames.length * TextRenderer.instance.lineHeight + 20;
    }

    public final void reset() {
        // Shows the default message with no buttons and makes this the current screen.
        write(Messages.defaultText, null, null, null);
        Game.currentScreen = this;
    }
}
