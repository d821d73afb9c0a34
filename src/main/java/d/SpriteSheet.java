/*
 * Splits one image into equal-height frames stacked top to bottom, and draws a chosen frame by
 * passing its rectangle, transform and anchor to a Painter.
 */
package d;

import javax.microedition.lcdui.Image;

import app.io3.Painter;

public final class SpriteSheet {
  private int imageHeight;
  private Image image;
  private int frameWidth;
  private int frameHeight;
  private int[] frameOffsets;
  private int frameCount;

  public SpriteSheet(Image image, int frameWidth, int frameHeight) {
    this.image = image;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.imageHeight = image.getHeight();
    // Integer division drops any partial frame at the bottom: for example, height 50 with
    // frameHeight 16 gives 3 frames.
    this.frameCount = imageHeight / frameHeight;
    this.frameOffsets = new int[frameCount];

    // Frames are stacked vertically; each offset is the top row of a frame
    for (int i = 0; i < frameCount; i++) {
      frameOffsets[i] = i * frameHeight;
    }
  }

  public final void drawFrame(int index, int x, int y, int transform, int anchor, Painter renderer) {
    // An index out of range draws nothing and does not throw.
    if (index >= 0 && index < frameCount) {
      renderer.drawRegion(image, 0, frameOffsets[index], frameWidth, frameHeight, transform, x, y, anchor);
    }
  }
}
