/*
 * Animates a sprite at a fixed position. advance raises a frame counter at a rate set by the mode,
 * and draw uses that counter to cut one cell from one of six image strips. Modes outside 0 to 5
 * neither advance nor draw.
 */
package gfx;

public final class ItemFitter {
  private int mode;
  /**
   * This is the frame index. advance only ever increments it, and draw multiplies it by the cell
   * height to get the y offset in the strip.
   */
  public int count = 0;
  private int first;
  /**
   * Counts calls in modes 1 to 5 so that count rises only on even totals; four calls give count 2.
   */
  private int steps = 0;
  private int second;

  public ItemFitter(int first,
      int second, int mode) {
    this.first = first;
    this.second = second;
    this.mode = mode;
  }

  // Mode 0 moves to the next frame on every call, the other modes on every second call.
  public final void advance() {
    if (mode
        == 1) {
      ++steps;
      if (steps
          % 2 == 0) {
        ++count;
      }
    } else if (mode
        == 0) {
          ++count;
    } else if (mode
        == 2
        || mode
        == 3
        || mode
        == 4
        || mode
        == 5) {
      ++steps;
      if (steps
          % 2 == 0) {
        ++count;
      }
    }
  }

  // Draws the current frame, cut from the strip that belongs to the mode.
  public final void draw(Painter painter) {
    if (mode
        == 0) {
      painter.drawRegion(Images.strip3,
          0,
          count
          * 3, 3, 3, 0,
          first,
          second,
          0);
    } else if (mode
        == 1) {
      painter.drawRegion(Images.strip20,
          0,
          count
          * 20, 20, 20, 0,
          first,
          second,
          33);
    } else if (mode
        == 2) {
      painter.drawRegion(Images.strip14x15,
          0,
          count
          * 15, 14, 15, 0,
          first
          + 20,
          second
          + 4, 20);
    } else if (mode
        == 3) {
      painter.drawRegion(Images.strip8First,
          0,
          count
          << 3, 8, 8, 0,
          first
          + 20,
          second
          + 4, 20);
    } else if (mode
        == 4) {
      painter.drawRegion(Images.strip8Second,
          0,
          count
          << 3, 8, 8, 0,
          first
          + 20,
          second
          + 4, 20);
    } else if (mode
        == 5) {
      painter.drawRegion(Images.strip14,
          0,
          count
          * 14, 14, 14, 0,
          first
          + 20,
          second
          + 4, 20);
    }
  }
}
