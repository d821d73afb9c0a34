/*
 * Draws an item panel: a frame with a centred title box, optional left and right labels, a
 * horizontal strip of item cells, and a detail area for the selected item. Layout is shared
 * through static `GameScreen` fields. `contentX` and `contentY` are set to the strip origin, used
 * to place every cell, then shifted by 8 and 6 to serve as the text origin. `textY` is advanced by
 * 12 before each detail line is drawn. Each scroller is given its item or line count through
 * `setup`.
 */
package game;

// Draws the item panel: the title, the row of item cells and the details of the selected item.
public final class ReceiptPrinter {

    /**
     * Returns nothing. The details section runs only when `GameScreen.selectedIndex` is zero or
     * more.
     */
    public final void drawReceipt(Surface canvas) {
        int left = GameScreen.panelX;
        int top = GameScreen.panelY;
        int width = GameScreen.panelWidth;
        int height = GameScreen.panelHeight;
        int rowHeight = GameScreen.cellSize;
        prepare(canvas);
        Skin.drawPanel(left, top, width, height, canvas);
        String text = title;
        int centerX = GameScreen.screenWidth / 2;
        canvas.setColor(Skin.titleFillColor);
        // The box is 22 wider than the title and starts 12 left of it. For a title 100 wide
        // centred at 120, the text spans 70 to 170 and the box spans 58 to 180.
        canvas.fillRoundRect(centerX - BitmapFont.titleFont.stringWidth(text) / 2 - 12,
                GameScreen.panelY + 5,
                BitmapFont.titleFont.stringWidth(text) + 22, 24, 6, 6);
        canvas.setColor(Skin.titleBorderColor);
        canvas.drawRoundRect(centerX - BitmapFont.titleFont.stringWidth(text) / 2 - 12,
                GameScreen.panelY + 5,
                BitmapFont.titleFont.stringWidth(text) + 22, 24, 6, 6);
        BitmapFont.titleFont.drawString(canvas, text, centerX, GameScreen.panelY + 9, 2);
        // A null or empty label is skipped, so either side can be left blank.
        if (leftLabel != null && !leftLabel.equals("")) {
            BitmapFont.labelFont.drawString(canvas, leftLabel, left + 10, top + 30, 0);
        }
        if (rightLabel != null && !rightLabel.equals("")) {
            BitmapFont.labelFont.drawString(canvas, rightLabel, left + width - 10, top + 30, 1);
        }
        canvas.setColor(0);
        // The outline is drawn one pixel outside the strip filled on the next lines.
        canvas.drawRect(left + 4, top + 44, width - 7, rowHeight + 3);
        canvas.setColor(12281361);
        canvas.fillRect(left + 5, top + 45, width - 10, rowHeight);
        canvas.setColor(Skin.detailBackgroundColor);
        // The detail area starts 3 pixels below the strip and stops 16 pixels above the panel
        // bottom.
        canvas.fillRect(left + 5, top + 48 + rowHeight, width - 10, height - 64 - rowHeight);
        int size = items.size();
        GameScreen.contentX = left + 5;
        GameScreen.contentY = top + 45;
        // The scroller is set up with the current item count and a cell step of `rowHeight + 2`
        // before it is drawn.
        GameScreen.itemScroller.setup(size, rowHeight + 2, GameScreen.contentX + 1,
                GameScreen.contentY, width - 12, rowHeight + 2, false, 1);
        GameScreen.itemScroller.draw(canvas);
        for (int index = 0; index < size; index++) {
            InventoryItem item = (InventoryItem) items.elementAt(index);
            short iconId = item.iconId;
            int cellX = GameScreen.contentX;
            int halfWidth = rowHeight / 2;
            int cellY = GameScreen.contentY;
            int halfHeight = rowHeight / 2;
            int verticalAnchor = Surface.ALIGN_V_CENTER;
            // Cells step by `rowHeight + 2`, and each icon is centred in its cell. With
            // `rowHeight` 24, the icon for index 2 is centred at `contentX + 64`.
            Sprites.drawSprite(canvas, iconId, halfWidth + (cellX + (rowHeight + 2) * index),
                    halfHeight + cellY, 0, Surface.ALIGN_H_CENTER | verticalAnchor);
            // Counts are shown only from 1 through 16. Zero, negative and larger counts draw no
            // number.
            if (item.count > 0 && item.count <= 16) {
                GameScreen.getInstance().drawCount(
                        GameScreen.contentX + (rowHeight + 2) * index + rowHeight / 2,
                        GameScreen.contentY + rowHeight / 2, item.count, canvas);
            }
            if (index == GameScreen.selectedIndex) {
                canvas.setColor(16777215);
                // The fill is inset 2 pixels on each side of the selected cell, and the selection
                // frame is drawn over it.
                canvas.fillRect(GameScreen.contentX + (rowHeight + 2) * index + 2,
                        GameScreen.contentY + 2, rowHeight - 4, rowHeight - 4);
                GameScreen.drawSelection(GameScreen.contentX + (rowHeight + 2) * index,
                        GameScreen.contentY, canvas);
            }
        }
        // Every cell above uses the unshifted origin, so this shift must stay after the loop.
        GameScreen.contentX += 8;
        GameScreen.contentY += 6;
        // Details of the selected item: its name followed by its description lines
        if (GameScreen.selectedIndex >= 0) {
            prepare(canvas);
            InventoryItem selected = (InventoryItem) items.elementAt(GameScreen.selectedIndex);
            // Four lines are added to the description count. This total is passed to the text
            // scroller after drawing.
            GameScreen.textLineCount = selected.description.length + 4;
            int textTop = GameScreen.contentY + rowHeight + 2;
            width -= 6;
            int textHeight = height - 70 - rowHeight;
            GameScreen.textScroller.drawFrame(canvas, left, textTop, width, textHeight);
            // `textY` is raised by 12 before each draw. So the name lands at `contentY + 30` and
            // description line k lands at `contentY + 42 + 12k`.
            GameScreen.getInstance().textY = GameScreen.contentY + 18;
            if (selected != null) {
                BitmapFont nameFont = BitmapFont.labelFont;
                String name = selected.name;
                int nameX = GameScreen.contentX;
                GameScreen screen = GameScreen.getInstance();
                int nameY = screen.textY + 12;
                screen.textY = nameY;
                nameFont.drawString(canvas, name, nameX + 5, nameY, 0);
                for (int line = 0; line < selected.description.length; line++) {
                    BitmapFont lineFont = BitmapFont.textFont;
                    String lineText = selected.description[line];
                    int lineX = GameScreen.contentX;
                    GameScreen lineScreen = GameScreen.getInstance();
                    int lineY = lineScreen.textY + 12;
                    lineScreen.textY = lineY;
                    lineFont.drawString(canvas, lineText, lineX + 5, lineY, 0);
                }
            }
            // Each text row counts as 12 pixels, matching the step used for the name and
            // description lines.
            GameScreen.textScroller.setup(GameScreen.textLineCount, 12, left, textTop, width,
                    textHeight, true, 1);
            if (GameScreen.pointerLine >= 0) {
                int pointerX = GameScreen.contentX;
                int pointerY = GameScreen.contentY;
                Sprites.drawSprite(canvas, 942, pointerX + 2,
                        GameScreen.pointerLine * 12 + (pointerY + 32), 0, Anchors.pointer);
            }
        }
    }
}
