/*
 * Draws an inventory panel: a frame, a centred title badge, optional left and right labels, a row
 * of item slots, and a detail box for the selected item. Each step reads and writes shared Layout
 * state, so the order of steps matters. The slot row origin goes into Layout.cursorX/cursorY
 * before the slots are drawn, and is then nudged to indent the detail text. Layout.textY is a
 * running baseline that moves down 12 pixels before each text line is drawn.
 */
package ui;

public final class GameScreen {

    public final void paintInventory(GraphicsContext g) {
        int x = Layout.panelX;
        int y = Layout.panelY;
        int width = Layout.panelWidth;
        int height = Layout.panelHeight;
        int slotSize = Layout.slotSize;
        prepareGraphics(g);
        Theme.drawFrame(x, y, width, height, g);
        String caption = title;
        int centerX = Layout.screenWidth / 2;

        // title badge: filled rounded box with a border, text centred on top
        g.setColor(Theme.TITLE_FILL);
        // Fill and border share one rectangle, x = centerX - textWidth/2 - 12 with width textWidth
        // + 22. For text 100 wide and centerX 120, the box spans 58 to 180, leaving 12 pixels of
        // padding on the left and 10 on the right.
        g.fillRoundRect(centerX - TextRenderer.title.stringWidth(caption) / 2 - 12,
                Layout.panelY + 5,
                TextRenderer.title.stringWidth(caption) + 22, 24, 6, 6);
        g.setColor(Theme.TITLE_BORDER);
        g.drawRoundRect(centerX - TextRenderer.title.stringWidth(caption) / 2 - 12,
                Layout.panelY + 5,
                TextRenderer.title.stringWidth(caption) + 22, 24, 6, 6);
        TextRenderer.title.drawString(g, caption, centerX, Layout.panelY + 9, 2);

        // A null or empty label is skipped, so either side can be left blank.
        if (leftLabel != null && !leftLabel.equals("")) {
            TextRenderer.label.drawString(g, leftLabel, x + 10, y + 30, 0);
        }
        if (rightLabel != null && !rightLabel.equals("")) {
            TextRenderer.label.drawString(g, rightLabel, x + width - 10, y + 30, 1);
        }

        // Draws the slot strip's background and border, then the outline of the detail area below
        // it, which takes the remaining height.
        g.setColor(0);
        g.fillRect(x + 4, y + 44, width - 7, slotSize + 3);
        g.setColor(12281361);
        g.drawRect(x + 5, y + 45, width - 10, slotSize);
        g.setColor(Theme.PANEL_COLOR);
        g.drawRect(x + 5, y + 48 + slotSize, width - 10, height - 64 - slotSize);

        int size = items.size();
        Layout.cursorX = x + 5;
        Layout.cursorY = y + 45;
        // Gives the slot bar the item count with a step of slotSize + 2, which is the same pitch
        // the loop below uses for placing slots.
        Layout.slotBar.update(size, slotSize + 2, Layout.cursorX + 1, Layout.cursorY,
                width - 12, slotSize + 2, false, 1);
        Layout.slotBar.draw(g);
        for (int slot = 0; slot < size; slot++) {
            Item item = (Item) items.elementAt(slot);
            short iconId = item.iconId;
            int baseX = Layout.cursorX;
            int halfX = slotSize / 2;
            int baseY = Layout.cursorY;
            int halfY = slotSize / 2;
            int verticalAnchor = GraphicsContext.VCENTER;
            // Slot centre x = cursorX + (slotSize + 2) * slot + slotSize / 2. With slotSize 20,
            // cursorX 105 and slot 3, that is 105 + 66 + 10 = 181.
            SpriteSheet.drawSprite(g, iconId, halfX + (baseX + (slotSize + 2) * slot), halfY + baseY, 0,
                    GraphicsContext.HCENTER | verticalAnchor);
            // Counts are shown only from 1 to 16, so a count of zero, below zero or above 16 draws
            // nothing.
            if (item.count > 0 && item.count <= 16) {
                Layout.getInstance().drawCount(Layout.cursorX + (slotSize + 2) * slot + slotSize / 2,
                        Layout.cursorY + slotSize / 2,
                        item.count,
                        g);
            }
            if (slot == Layout.selectedIndex) {
                g.setColor(16777215);
                g.drawRect(Layout.cursorX + (slotSize + 2) * slot + 2,
                        Layout.cursorY + 2, slotSize - 4, slotSize - 4);
                Layout.drawCursor(Layout.cursorX + (slotSize + 2) * slot,
                        Layout.cursorY,
                        g);
            }
        }
        // This indent runs after the loop, so it shifts only the detail text and not the slots.
        Layout.cursorX += 8;
        Layout.cursorY += 6;

        // details of the selected item below the slot row
        if (Layout.selectedIndex >= 0) {
            prepareGraphics(g);
            Item item = (Item) items.elementAt(Layout.selectedIndex);
            // Adds 4 lines to the description count. This total becomes the content length for
            // detailBar at the end.
            Layout.detailLineCount = item.description.length + 4;
            int detailY = Layout.cursorY + slotSize + 2;
            width -= 6;
            int detailHeight = height - 70 - slotSize;
            Layout.detailBar.drawBox(g, x, detailY, width, detailHeight);
            // Every line advances textY by 12 before drawing. The name therefore lands at cursorY
            // + 30 and the first description line at cursorY + 42.
            Layout.getInstance().textY = Layout.cursorY + 18;
            if (item != null) {
                TextRenderer nameFont = TextRenderer.label;
                String name = item.name;
                int textX = Layout.cursorX;
                Layout layout = Layout.getInstance();
                int lineY = layout.textY + 12;
                layout.textY = lineY;
                nameFont.drawString(g, name, textX + 5, lineY, 0);
                for (int line = 0; line < item.description.length; line++) {
                    TextRenderer bodyFont = TextRenderer.body;
                    String text = item.description[line];
                    int lineX = Layout.cursorX;
                    Layout lineLayout = Layout.getInstance();
                    int nextY = lineLayout.textY + 12;
                    lineLayout.textY = nextY;
                    bodyFont.drawString(g, text, lineX + 5, nextY, 0);
                }
            }
            Layout.detailBar.update(Layout.detailLineCount, 12, x, detailY, width, detailHeight, true, 1);
            if (Layout.markerRow >= 0) {
                int markerX = Layout.cursorX;
                int markerY = Layout.cursorY;
                // Marker y = markerRow * 12 + cursorY + 32, so row 2 sits at cursorY + 56,
                // matching the 12-pixel line step.
                SpriteSheet.drawSprite(g, 942, markerX + 2,
                        Layout.markerRow * 12 + (markerY + 32), 0,
                        Anchors.MARKER);
            }
        }
    }
}
