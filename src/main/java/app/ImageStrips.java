/*
 * Cuts an image into equal-height horizontal strips, each `stride` pixels tall, and paints one
 * chosen strip through a Painter.
 */
package app;

import javax.microedition.lcdui.Image;

public final class ImageStrips {
  private int imageHeight;
  private Image source;
  private int width;
  private int stride;
  private int[] offsets;
  private int rowCount;

  public ImageStrips(Image source, int width, int stride) {
    this.source = source;
    this.width = width;
    this.stride = stride;
    imageHeight = source.getHeight();
    // Integer division drops a partial last strip; height 50 with stride 16 gives 3 rows, leaving
    // 2 pixels unused.
    rowCount = imageHeight / stride;
    offsets = new int[rowCount];
    for (int i = 0; i < rowCount; i++) {
      offsets[i] = i * stride;
    }
  }

  public final void drawStrip(
      int index, int x, int y, int anchor, int transform, Painter dest) {
    // An out-of-range index paints nothing.
    if (index >= 0 && index < rowCount) {
      dest.paint(source, 0, offsets[index], width, stride, anchor, x, y, transform);
    }
  }
}
