/*
 * Draws single frames from an image whose frames are stacked in one vertical column. The
 * constructor precomputes each row's top offset, and drawFrame looks up that offset and copies the
 * region through the Painter.
 */
package app.io7;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
  private Image image;
  private int frameWidth, frameHeight, imageHeight, rows;
  private int[] rowOffsets;

  public SpriteSheet(final Image image, final int frameWidth, final int frameHeight) {
    this.image = image;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;

    // Number of frame rows that fit into the image height
    this.imageHeight = image.getHeight();
    // Integer division drops a partial last row: height 70 with frameHeight 16 gives 4 rows.
    rows = imageHeight / frameHeight;

    // Build stored row offsets.
    rowOffsets = new int[rows];
    for (int i = 0; i < rows; i++) {
      rowOffsets[i] = i * frameHeight;
    }
  }

  public final void drawFrame(final int frameNum, final int x, final int y,
                              final int transform, final int anchor, final Painter g) {

    // Out-of-range frame numbers draw nothing instead of throwing.
    if (frameNum >= 0 && frameNum < rows) {

      // Source x is always 0, so only the leftmost frameWidth columns are drawn.
      g.drawRegion(image, 0, rowOffsets[frameNum], frameWidth, frameHeight, transform, x, y, anchor);

    }
  }
}
