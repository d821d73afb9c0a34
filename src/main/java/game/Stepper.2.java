/*
 * Counts animation frames and draws the current one from a vertical strip of frames, picking the
 * image, frame size and draw offset by mode. Calling advance moves to the next frame; calling draw
 * renders it.
 */
package game;

public final class Stepper {

  private int base;
  private int limit;
  private int mode;
  /**
   * Frame index; nothing here resets or bounds it.
   */
  public int step = 0;
  /**
   * Counts calls only in modes 1 to 5, so even counts advance the step.
   */
  private int ticks = 0;

  public Stepper(int base, int limit, int mode) {
    this.base = base;
    this.limit = limit;
    this.mode = mode;
  }

  // Mode 0 advances every call; modes 1 to 5 advance every second call.
  public final void advance() {
    if (mode == 1) {
      ticks++;
      if (ticks % 2 == 0) {
        step++;
      }
    } else if (mode == 0) {
      step++;
    } else if (mode == 2 || mode == 3 || mode == 4 || mode == 5) {
      ticks++;
      if (ticks % 2 == 0) {
        step++;
      }
    }
  }

  public final void draw(Painter other) {
    if (mode == 0) {
      // The source row is step times frame height; for example, step 2 reads from row 6.
      other.drawRegion(Images.frames3, 0, step * 3, 3, 3, 0, base, limit, 0);
    } else if (mode == 1) {
      other.drawRegion(Images.frames20, 0, step * 20, 20, 20, 0, base, limit, 33);
    } else if (mode == 2) {
      // Modes 2 to 5 shift the drawing position by 20 on x and 4 on y.
      other.drawRegion(Images.frames14x15, 0, step * 15, 14, 15, 0, base + 20, limit + 4, 20);
    } else if (mode == 3) {
      // Shifting by 3 multiplies by 8, the frame height.
      other.drawRegion(Images.frames8, 0, step << 3, 8, 8, 0, base + 20, limit + 4, 20);
    } else if (mode == 4) {
      other.drawRegion(Images.frames8Alt, 0, step << 3, 8, 8, 0, base + 20, limit + 4, 20);
    } else if (mode == 5) {
      other.drawRegion(Images.frames14, 0, step * 14, 14, 14, 0, base + 20, limit + 4, 20);
    }
  }
}
