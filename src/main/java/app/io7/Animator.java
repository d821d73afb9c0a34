package app.io7;

public final class Animator implements Runnable {
  private final Scene scene;

  public Animator(final Scene scene) {
    this.scene = scene;
  }

  @Override
  public final void run() {
    try {
      // Advance one frame per millisecond while players are queued and a sprite is on stage
      for (int i = 0;
           i < scene.frameCount && Player.queued() > 0 && Stage.current instanceof Sprite;
           ++i) {
        // All three conditions are rechecked each frame, so emptying the queue or changing the
        // stage ends the run.
        Engine.step().update(scene.frame);
        Thread.sleep(1L);
      }
    } catch (final InterruptedException e) {
      e.printStackTrace();
    }
  }
}
