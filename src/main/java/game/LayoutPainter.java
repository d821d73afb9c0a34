/*
 * Renders an item-selection panel into a GameGraphics canvas, taking its layout from static fields
 * on Screen and writing cursor positions back into them. paint draws the frame and title first,
 * then a horizontal strip of item cells. When Screen.selectedIndex is not negative, it also draws
 * a clipped, scrollable description area below the strip. It leaves listX, listY, textY and
 * descriptionLineCount changed in Screen, so any code reading them after paint sees the shifted
 * values.
 */
package game;

public final class LayoutPainter {

    // Draws the panel with its title and side labels, the row of items with their counts and
    // the selection frame, and, while an item is selected, its name, description lines and
    // scroll marker. Also moves the list origin kept in Screen.
    public final void paint(GameGraphics canvas) {
        int x = Screen.panelX;
        int y = Screen.panelY;
        int w = Screen.panelWidth;
        int h = Screen.panelHeight;
        int unit = Screen.cellSize;
        drawBackdrop(canvas);
        PanelStyle.drawPanel(x,
                y, w, h, canvas);
        String text = title;
        int cx = Screen.screenWidth
                / 2;
        canvas.setColor(PanelStyle.titleShadowColor);
        // The title pill is centred on the screen: its left edge is cx - textWidth/2 - 12 and its
        // width is textWidth + 22; for a 240-wide screen and 100-pixel text it spans 58 to 180.
        canvas.fillRoundRect(cx
                - TextRenderer.titleFont.stringWidth(text)
                / 2 - 12,
                Screen.panelY
                + 5,
                TextRenderer.titleFont.stringWidth(text)
                + 22, 24, 6, 6);
        canvas.setColor(PanelStyle.titleColor);
        canvas.fillRoundRect(cx
                - TextRenderer.titleFont.stringWidth(text)
                / 2 - 12,
                Screen.panelY
                + 5,
                TextRenderer.titleFont.stringWidth(text)
                + 22, 24, 6, 6);
        TextRenderer.titleFont.drawString(canvas,
                text, cx, Screen.panelY
                + 9, 2);
        // A null or empty label is skipped, so either side label can be hidden independently.
        if (leftLabel
                != null
                && !leftLabel.equals("")) {
            TextRenderer.labelFont.drawString(canvas,
                    leftLabel,
                    x + 10, y + 30, 0);
        }
        if (rightLabel
                != null
                && !rightLabel.equals("")) {
            TextRenderer.labelFont.drawString(canvas,
                    rightLabel,
                    x + w - 10, y + 30, 1);
        }
        canvas.setColor(0);
        // The outlined strip is one cell tall; the list area filled below it starts 3 pixels lower
        // and takes the rest of the panel height minus 64.
        canvas.drawRect(x
                + 4, y + 44, w - 7, unit + 3);
        canvas.setColor(12281361);
        canvas.fillRect(x
                + 5, y + 45, w - 10, unit);
        canvas.setColor(PanelStyle.listColor);
        canvas.fillRect(x
                + 5, y + 48 + unit, w - 10, h - 64 - unit);
        int count = items.size();
        // listX and listY are reset here from the panel position on every call, so the += shifts
        // further down never accumulate across frames.
        Screen.listX = x
                + 5;
        Screen.listY = y
                + 45;
        ScrollView.configure(count,
                unit + 2,
                Screen.listX
                + 1,
                Screen.listY,
                w - 12, unit + 2, false, 1);
        ScrollView.paint(canvas);
        for (int index = 0; index < count; index++) {
            ListItem item = (ListItem) items.elementAt(index);
            short name = item.iconId;
            int off = Screen.listX;
            int half = unit / 2;
            int baseY = Screen.listY;
            int halfU = unit / 2;
            int col = GameGraphics.VCENTER;
            // Cells sit unit + 2 apart and icons are centred in them; with unit 20 and listX 15,
            // item 2 starts at 59 and its icon centre is at x 69.
            Icons.drawIcon(canvas,
                    name, half + (off + (unit + 2) * index), halfU + baseY, 0,
                    GameGraphics.HCENTER
                    | col);
            // Only counts from 1 to 16 get a number, so zero, negative and larger counts show the
            // icon alone.
            if (item.count
                    > 0
                    && item.count
                    <= 16) {
                Screen.getInstance()
                        .drawNumber(Screen.listX
                        + (unit + 2) * index + unit / 2,
                        Screen.listY
                        + unit / 2,
                        item.count,
                        canvas);
            }
            if (index == Screen.selectedIndex) {
                canvas.setColor(16777215);
                canvas.fillRect(Screen.listX
                        + (unit + 2) * index + 2,
                        Screen.listY
                        + 2, unit - 4, unit - 4);
                Screen.drawSelectionFrame(Screen.listX
                        + (unit + 2) * index,
                        Screen.listY,
                        canvas);
            }
        }
        // The shifted origin is what the description text and scroll marker below are positioned
        // from.
        Screen.listX += 8;
        Screen.listY += 6;
        if (Screen.selectedIndex
                >= 0) {
            drawBackdrop(canvas);
            // selectedIndex must be below the item count here, since it indexes items directly.
            ListItem item2 = (ListItem) items.elementAt(Screen.selectedIndex);
            // The row count is the description lines plus 4; with 3 lines that gives 7 rows of 12
            // pixels for the scroll setup further down.
            Screen.descriptionLineCount = item2.descriptionLines.length
                    + 4;
            int pos = Screen.listY
                    + unit + 2;
            w -= 6;
            int off2 = h - 70 - unit;
            ScrollView.setViewport(canvas,
                    x, pos, w, off2);
            // textY is advanced by 12 before each line is drawn, so the name lands at listY + 30
            // and the description lines at listY + 42, 54 and so on.
            Screen.getInstance().textY = Screen.listY
                    + 18;
            if (item2 != null) {
                TextRenderer entry1 = TextRenderer.labelFont;
                String label = item2.name;
                int textX = Screen.listX;
                Screen screen = Screen.getInstance();
                int lineY = screen.textY
                        + 12;
                screen.textY = lineY;
                entry1.drawString(canvas,
                        label, textX + 5, lineY, 0);
                for (int line = 0; line
                        < item2.descriptionLines.length; line++) {
                    TextRenderer entry2 = TextRenderer.bodyFont;
                    String label2 = item2.descriptionLines[line];
                    int lineX = Screen.listX;
                    Screen lineScreen = Screen.getInstance();
                    int nextY = lineScreen.textY
                            + 12;
                    lineScreen.textY = nextY;
                    entry2.drawString(canvas,
                            label2, lineX + 5, nextY, 0);
                }
            }
            // The scroll view is reconfigured for text rows after the strip used it for cells, so
            // the second configuration is the one left in effect.
            ScrollView.configure(Screen.descriptionLineCount,
                    12, x, pos, w, off2, true, 1);
            if (Screen.scrollLine
                    >= 0) {
                int iconX = Screen.listX;
                int iconBaseY = Screen.listY;
                Icons.drawIcon(canvas,
                        942, iconX + 2,
                        Screen.scrollLine
                        * 12 + (iconBaseY + 32), 0,
                        Anchors.CENTER);
            }
        }
    }
}
