/*
 * Tracks a frame index for a vertically stacked sprite strip and draws that frame through a
 * Painter. advance() steps count on each call in mode 0 and on every second call in modes 1 to 5;
 * advance(Painter) picks the strip for the mode and passes count times the frame height.
 */
package game;

public final class Counter {
  private int mode;

  public int count = 0;

  private int offset;

  private int tick = 0;

  private int size;

  public Counter(int offset, int size, int mode) {
    this.offset = offset;
    this.size = size;
    this.mode = mode;
  }

  /**
   * Modes outside 0 to 5 leave count unchanged.
   */
  public final void advance() {
    if (mode == 1) {
      // next frame on every second tick
      tick++;
      // Ticks 1, 2, 3, 4 give count 0, 1, 1, 2.
      if (tick % 2 == 0)
        count++;
    } else if (mode == 0) {
      count++;
    } else if (mode == 2 || mode == 3 || mode == 4 || mode == 5) {
      tick++;
      if (tick % 2 == 0)
        count++;
    }
  }
  
  public final void advance(Painter
      sink) {
    if (mode == 0) {
      sink.drawRegion(
        Images.frames3x3,
        0, count * 3, 3, 3, 0, offset, size, 0);
    } else if (mode == 1) {
      sink.drawRegion(
        Images.frames20x20,
        0, count * 20, 20, 20, 0, offset, size, 33);
    } else if (mode == 2) {
      sink.drawRegion(
        Images.frames14x15,
        0, count * 15, 14, 15, 0, offset + 20, size + 4, 20);
    } else if (mode == 3) {
      sink.drawRegion(
        Images.frames8x8,
        0, count << 3, 8, 8, 0, offset + 20, size + 4, 20);
    } else if (mode == 4) {
      sink.drawRegion(
        Images.frames8x8Alt,
        0, count << 3, 8, 8, 0, offset + 20, size + 4, 20);
    } else if (mode == 5) {
      sink.drawRegion(
        Images.frames14x14,
        0, count * 14, 14, 14, 0, offset + 20, size + 4, 20);
    }
  }
}
