/*
 * Shows a block of wrapped text in a box anchored near the bottom of the screen, with up to three
 * buttons in a row beneath it and an optional header. show wraps the text, places the buttons and
 * sizes the box, and paint then draws from that state, so show must run before the first paint.
 * update can count down autoCloseTicks and then go back to the previous screen.
 */
package ui;

public final class Layout
        extends Screen {
    private String[] lines;
    public boolean showHeader;
    /**
     * Horizontal inset on each side of the box; the constructor lowers it to 10 on screens 176
     * pixels wide or narrower.
     */
    private int margin = 30;
    public int autoCloseTicks;
    /**
     * Box height in pixels, set only by show.
     */
    private int contentHeight;

    public Layout() {
        if (GameCanvas.width
                <= 176) {
            margin = 10;
        }
    }

    @Override
    public final void update() {
        // Counts down and returns to the previous screen once the timer runs out
        if (autoCloseTicks
                > 0) {
            autoCloseTicks--;
            // For example, with autoCloseTicks at 3, two updates bring it to 1, which triggers
            // goBack and clears the timer.
            if (autoCloseTicks
                    == 1) {
                GameCanvas.goBack();
                autoCloseTicks = 0;
            }
        }
        super.update();
    }

    @Override
    public final void paint(Graphics g) {
        // The box's bottom edge sits 38 pixels above the screen bottom, which keeps it clear of
        // the button row at height minus 26.
        int top = GameCanvas.height
                - contentHeight
                - 38;
        Box.draw(margin,
                top,
                GameCanvas.width
                - (margin
                << 1),
                contentHeight,
                g);
        // Vertically centre the wrapped text inside the box
        int textY = top
                + (contentHeight
                - lines.length
                * TextRenderer.DEFAULT.lineHeight)
                / 2 - 2;
        int lineY = textY;
        if (showHeader) {
            // With the header on, the text moves down 8 pixels and the header is drawn 4 pixels
            // above the original text start.
            lineY = textY + 8;
            GameCanvas.drawHeader(GameCanvas.font,
                    lineY - 12, g);
        }
        for (int i = 0; i
                < lines.length; i++) {
            TextRenderer.DEFAULT.drawString(g,
                    lines[i],
                    GameCanvas.font,
                    lineY, 2);
            lineY += TextRenderer.DEFAULT.lineHeight;
        }
        super.paint(g);
    }

    public final void show(String text,
            Button left,
            Button center,
            Button right) {
        // Wrap width leaves 20 pixels of padding inside each side of the box; at width 176 with
        // margin 10 that is 176 - 60 = 116.
        lines = TextRenderer.DEFAULT.wrap(text,
                GameCanvas.width
                - ((margin
                << 1) + 40));
        leftButton = left;
        centerButton = center;
        rightButton = right;
        // Three buttons share the row when a centre button is present, otherwise two
        if (center != null) {
            // The side buttons sit 80 pixels to either side of the centre button.
            centerButton.x = GameCanvas.width
                    / 2 - 35;
            centerButton.y = GameCanvas.height
                    - 26;
            if (left != null) {
                leftButton.x = GameCanvas.width
                        / 2 - 115;
                leftButton.y = GameCanvas.height
                        - 26;
            }
            if (right != null) {
                rightButton.x = GameCanvas.width
                        / 2 + 45;
                rightButton.y = GameCanvas.height
                        - 26;
            }
        } else {
            if (left != null) {
                leftButton.x = GameCanvas.width
                        / 2 - 80;
                leftButton.y = GameCanvas.height
                        - 26;
            }
            if (right != null) {
                rightButton.x = GameCanvas.width
                        / 2 + 10;
                rightButton.y = GameCanvas.height
                        - 26;
            }
        }
        showHeader = false;
        // The box stays at a fixed 80 pixels for up to four lines; at five or more lines it grows
        // to fit them plus 20.
        contentHeight = 80;
        if (lines.length
                >= 5) {
            contentHeight = lines.length
                    * TextRenderer.DEFAULT.lineHeight
                    + 20;
        }
    }

    public final void showDefault() {
        show(Strings.DEFAULT_MESSAGE,
                null, null, null);
        // Becomes the current screen only after show has filled lines, so paint never meets a null
        // array.
        GameCanvas.currentScreen = this;
    }
}
