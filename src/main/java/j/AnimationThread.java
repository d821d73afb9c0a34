package j;

public final class AnimationThread implements Runnable {
    private final GameScreen screen;

    public AnimationThread(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The loop runs at most spriteCount steps, and ends sooner once frames run out or the
        // active object stops being a Sprite.
        int i = 0;
        try {
            // Keeps updating while frames exist and a Sprite is the active object, pausing 1 ms per step
            for (;
                 i < screen.spriteCount &&
                 Scene.getFrameCount() > 0 &&
                 GameState.activeSprite instanceof Sprite; i++) {
                Engine.getInstance()
                      .update(screen.canvas);
                Thread.sleep(1L);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the animation early.
            e.printStackTrace();
        }
    }
}
