/**
 * Draws a titled panel that lays out its items in one horizontal row of slots, showing each item's
 * icon and, in some cases, a count. If Game.selectedIndex is not negative, it outlines that slot
 * and lists the item's name and description lines in a box below the row. Layout values come from
 * static fields on Game. The method writes Game.rowX, rowY, lineCount and textY, and its later
 * drawing steps read these values back. ItemScroller and DetailBox are reconfigured on every
 * paint.
 */
public final class ItemListScreen {

	// Draws the panel: title, the two labels, the row of item slots and the
	// description of the selected item.
	public final void paint(Canvas canvas) {
		int x = Game.panelX;
		int y = Game.panelY;
		int w = Game.panelWidth;
		int h = Game.panelHeight;
		int slot = Game.slotSize;
		resetClip(canvas);
		Skin.drawPanel(x, y, w, h, canvas);
		String caption = title;
		int centerX = Game.screenWidth / 2;
		canvas.setColor(Skin.titleFill);
		// The title backing is 22 pixels wider than the caption and starts 12 pixels before the
		// caption's centred left edge; a 60-pixel caption with centerX 120 gives a box from 78 to
		// 160.
		canvas.fillRoundRect(centerX - GameFont.regular.stringWidth(caption) / 2 - 12, Game.panelY + 5,
				GameFont.regular.stringWidth(caption) + 22, 24, 6, 6);
		canvas.setColor(Skin.titleBorder);
		canvas.drawRoundRect(centerX - GameFont.regular.stringWidth(caption) / 2 - 12, Game.panelY + 5,
				GameFont.regular.stringWidth(caption) + 22, 24, 6, 6);
		GameFont.drawTitle(canvas, caption, centerX, Game.panelY + 9, 2);

		if (leftLabel != null && !leftLabel.equals("")) {
			GameFont.labelFont.drawString(canvas, leftLabel, x + 10, y + 30, 0);
		}

		if (rightLabel != null && !rightLabel.equals("")) {
			GameFont.labelFont.drawString(canvas, rightLabel, x + w - 10, y + 30, 1);
		}

		canvas.setColor(0);
		canvas.fillRect(x + 4, y + 44, w - 7, slot + 3);
		canvas.setColor(12281361);
		canvas.drawRect(x + 5, y + 45, w - 10, slot);
		canvas.setColor(Skin.frameColor);
		canvas.drawRect(x + 5, y + 48 + slot, w - 10, h - 64 - slot);

		int items = entries.size();
		Game.rowX = x + 5;
		Game.rowY = y + 45;
		// Each slot takes slot+2 pixels, which is the same step used below to place icons, counts
		// and the cursor.
		ItemScroller.configure(items, slot + 2, Game.rowX + 1, Game.rowY, w - 12, slot + 2, false, 1);
		ItemScroller.paint(canvas);

		for (int i = 0; i < items; i++) {
			Item item = (Item) entries.elementAt(i);
			short iconId = item.iconId;
			// With slot 20, the item at index 3 starts 66 pixels right of rowX.
			int slotX = Game.rowX + (slot + 2) * i;
			int vAnchor = Canvas.VCENTER;
			Icons.draw(canvas, iconId, slot / 2 + slotX, slot / 2 + Game.rowY, 0, Canvas.HCENTER | vAnchor);

			// A count is drawn only for values 1 to 16; other items show just the icon.
			if (item.count > 0 && item.count <= 16) {
				Game.getInstance().drawCount(Game.rowX + (slot + 2) * i + slot / 2, Game.rowY + slot / 2,
						item.count, canvas);
			}

			if (i == Game.selectedIndex) {
				canvas.setColor(16777215);
				canvas.drawRect(Game.rowX + (slot + 2) * i + 2, Game.rowY + 2, slot - 4, slot - 4);
				Game.drawCursor(Game.rowX + (slot + 2) * i, Game.rowY, canvas);
			}
		}

		// These are static fields, so the shifted values stay in place until the next paint resets
		// them.
		Game.rowX += 8;
		Game.rowY += 6;

		// Game.selectedIndex must be below entries.size(), because elementAt is called with it.
		if (Game.selectedIndex >= 0) {
			resetClip(canvas);
			Item item = (Item) entries.elementAt(Game.selectedIndex);
			Game.lineCount = item.description.length + 4;
			int boxY = Game.rowY + slot + 2;
			w -= 6;
			int boxH = h - 70 - slot;
			DetailBox.drawFrame(canvas, x, boxY, w, boxH);
			// textY grows by 12 before each line is drawn, so the name sits at rowY+30 and
			// description line k at rowY+42+12k.
			Game.getInstance().textY = Game.rowY + 18;

			if (item != null) {
				GameFont nameFont = GameFont.labelFont;
				String name = item.name;
				int textX = Game.rowX;
				Game game = Game.getInstance();
				int lineY = game.textY + 12;
				game.textY = lineY;
				nameFont.drawString(canvas, name, textX + 5, lineY, 0);

				for (int line = 0; line < item.description.length; line++) {
					GameFont textFont = GameFont.smallFont;
					String text = item.description[line];
					int lineX = Game.rowX;
					Game current = Game.getInstance();
					int nextY = current.textY + 12;
					current.textY = nextY;
					textFont.drawString(canvas, text, lineX + 5, nextY, 0);
				}
			}

			DetailBox.configure(Game.lineCount, 12, x, boxY, w, boxH, true, 1);

			// The arrow follows the 12-pixel line step; scrollRow 2 with rowY 51 puts it at y 107.
			if (Game.scrollRow >= 0) {
				int arrowX = Game.rowX;
				int arrowY = Game.rowY;
				Icons.draw(canvas, 942, arrowX + 2, Game.scrollRow * 12 + (arrowY + 32), 0, Align.TOP_LEFT);
			}
		}
	}

}
