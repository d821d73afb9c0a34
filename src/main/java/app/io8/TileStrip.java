/*
 * Cuts an image into equal-height horizontal rows and draws one chosen row, full strip width,
 * through a Painter.
 */
package app.io8;

import javax.microedition.lcdui.Image;

public final class TileStrip {
	private Image image;
	private int width;
	private int rowHeight;
	private int imageHeight;
	private int rowCount;
	private int[] offsets;

	public TileStrip(Image parameterImage, int parameterWidth, int parameterRowHeight) {
		image = parameterImage;
		width = parameterWidth;
		rowHeight = parameterRowHeight;
		imageHeight = image.getHeight();
		// Integer division drops any partial bottom row, so a 50-pixel image with 16-pixel rows
		// gives 3 rows. A rowHeight of zero throws ArithmeticException.
		rowCount = imageHeight / rowHeight;
		offsets = new int[rowCount];
		// Vertical start of each row within the image
		for (int i = 0; i < rowCount; i++)
			offsets[i] = i * rowHeight;

	}
	
	public final void drawRow(int parameterRow, int parameterX, int parameterY, int parameterTransform, int parameterAnchor, Painter parameterGraphics) {
		// An out-of-range row draws nothing rather than throwing.
		if ((parameterRow < 0) || (parameterRow >= rowCount))
			return;
		parameterGraphics.drawRegion(image, 0, offsets[parameterRow], width, rowHeight, parameterTransform, parameterX, parameterY, parameterAnchor);
	}
}
