/*
 * Runnable that begins frame 33, clears it, then draws the cell at second, third once per count in
 * first, pausing 20 ms after each draw.
 */
package app;

public final class Ticker implements Runnable {

  private final int first;
  private final int second;
  private final int third;

  public Ticker(final int first, final int second, final int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void run() {
    FrameScheduler.beginFrame(33);
    RendererHolder.getRenderer().clearFrame(33);
    int i = 0;

    // A zero or negative first leaves the cleared frame with no draws.
    while (i < this.first) {
      RendererHolder.getRenderer().drawCell(33, this.second, this.third);

      try {
        Thread.sleep(20L);
      } catch (InterruptedException ignored) {
        // interruption only shortens the pause between draws
      }

      ++i;
    }
  }
}
