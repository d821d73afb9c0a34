package f;

/**
 * Draws the inventory window: a title badge, optional side labels, one horizontal row of item
 * slots, and the selected item's name and description below it.
 */
public final class InventoryScreen {

    public final void paint(GraphicsContext g) {
        int x = Game.windowX;
        int y = Game.windowY;
        int width = Game.windowWidth;
        int height = Game.windowHeight;
        int slotSize = Game.slotSize;
        resetClip(g);
        Theme.drawWindow(x,
                y, width, height, g);
        String heading = title;
        int centerX = Game.screenWidth
                / 2;
        g.setColor(Theme.titleFillColor);
        // The badge is centered on the screen, not the window, and is 22 px wider than the title
        // text. For a 100 px title at centerX 120, it spans x 58 to 180.
        g.fillRoundRect(centerX
                - GameFont.titleFont.stringWidth(heading)
                / 2 - 12,
                Game.windowY
                + 5,
                GameFont.titleFont.stringWidth(heading)
                + 22, 24, 6, 6);
        g.setColor(Theme.titleBorderColor);
        g.drawRoundRect(centerX
                - GameFont.titleFont.stringWidth(heading)
                / 2 - 12,
                Game.windowY
                + 5,
                GameFont.titleFont.stringWidth(heading)
                + 22, 24, 6, 6);
        GameFont.titleFont.drawString(g,
                heading, centerX,
                Game.windowY
                + 9, 2);
        if (leftLabel
                != null
                && !leftLabel.equals("")) {
            GameFont.labelFont.drawString(g,
                    leftLabel,
                    x + 10, y + 30, 0);
        }
        if (rightLabel
                != null
                && !rightLabel.equals("")) {
            GameFont.labelFont.drawString(g,
                    rightLabel,
                    x + width - 10, y + 30, 1);
        }
        g.setColor(0);
        g.drawRect(x
                + 4, y + 44, width - 7, slotSize + 3);
        g.setColor(12281361);
        g.fillRect(x
                + 5, y + 45, width - 10, slotSize);
        g.setColor(Theme.listBackgroundColor);
        g.fillRect(x
                + 5, y + 48 + slotSize, width - 10, height - 64 - slotSize);
        int size = items.size();
        // These are shared fields, so list positions set here stay visible to other code after
        // paint returns.
        Game.listX = x
                + 5;
        Game.listY = y
                + 45;
        Game.itemScroller.update(size,
                slotSize + 2,
                Game.listX
                + 1,
                Game.listY,
                width - 12, slotSize + 2, false, 1);
        Game.itemScroller.draw(g);
        // Slots sit slotSize + 2 apart. With slotSize 24, slot 2 starts at listX + 52 and its icon
        // is centered at listX + 64.
        for (int index = 0; index < size; index++) {
            InventoryItem item = (InventoryItem) items.elementAt(index);
            short iconId = item.iconId;
            int listX = Game.listX;
            int halfSlotX = slotSize / 2;
            int listY = Game.listY;
            int halfSlotY = slotSize / 2;
            int vcenter = GraphicsContext.VCENTER;
            ImageCache.drawImage(g,
                    iconId, halfSlotX + (listX + (slotSize + 2) * index), halfSlotY + listY, 0,
                    GraphicsContext.HCENTER
                    | vcenter);
            // A count is drawn only when it is from 1 to 16.
            if (item.count
                    > 0
                    && item.count
                    <= 16) {
                Game.getInstance()
                        .drawCount(Game.listX
                        + (slotSize + 2) * index + slotSize / 2,
                        Game.listY
                        + slotSize / 2,
                        item.count,
                        g);
            }
            if (index == Game.selectedIndex) {
                g.setColor(16777215);
                g.fillRect(Game.listX
                        + (slotSize + 2) * index + 2,
                        Game.listY
                        + 2, slotSize - 4, slotSize - 4);
                Game.drawCursor(Game.listX
                        + (slotSize + 2) * index,
                        Game.listY,
                        g);
            }
        }
        // The description text below is laid out from this shifted origin, and menuCursor
        // positions depend on it too.
        Game.listX += 8;
        Game.listY += 6;
        // Description of the selected item below the slot row
        if (Game.selectedIndex
                >= 0) {
            // This clears the clip left by the item row before the text area sets its own clip.
            resetClip(g);
            // selectedIndex must be below items.size(), or elementAt throws.
            InventoryItem item = (InventoryItem) items.elementAt(Game.selectedIndex);
            // The scroller counts four lines more than the description holds.
            Game.textLineCount = item.descriptionLines.length
                    + 4;
            int textTop = Game.listY
                    + slotSize + 2;
            width -= 6;
            int textHeight = height - 70 - slotSize;
            Game.textScroller.clip(g,
                    x, textTop, width, textHeight);
            // Each drawn line first adds 12 to textY. The name therefore lands at listY + 30, and
            // description line n lands at listY + 30 + 12(n + 1).
            Game.getInstance().textY = Game.listY
                    + 18;
            if (item != null) {
                GameFont nameFont = GameFont.labelFont;
                String name = item.name;
                int nameX = Game.listX;
                Game game = Game.getInstance();
                int nameY = game.textY
                        + 12;
                game.textY = nameY;
                nameFont.drawString(g,
                        name, nameX + 5, nameY, 0);
                for (int line = 0; line
                        < item.descriptionLines.length; line++) {
                    GameFont textFont = GameFont.textFont;
                    String text = item.descriptionLines[line];
                    int lineX = Game.listX;
                    Game lineGame = Game.getInstance();
                    int lineY = lineGame.textY
                            + 12;
                    lineGame.textY = lineY;
                    textFont.drawString(g,
                            text, lineX + 5, lineY, 0);
                }
            }
            Game.textScroller.update(Game.textLineCount,
                    12, x, textTop, width, textHeight, true, 1);
            if (Game.menuCursor
                    >= 0) {
                int cursorX = Game.listX;
                int cursorY = Game.listY;
                // The cursor row matches the 12 px line pitch, starting at listY + 32.
                ImageCache.drawImage(g,
                        942, cursorX + 2,
                        Game.menuCursor
                        * 12 + (cursorY + 32), 0,
                        Anchors.CURSOR_ANCHOR);
            }
        }
    }
}
