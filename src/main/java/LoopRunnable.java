/**
 * Repeatedly draws the current Frames frame onto the view's sprite with a one-millisecond pause
 * per pass, stopping after frameCount passes, once Clock.getTime() is no longer positive, or when
 * Game.player is not a Player; interruption just ends it.
 */
public final class LoopRunnable implements Runnable {
    private final GameView view;

    public LoopRunnable(final GameView gameView) {
        this.view = gameView;
    }

    @Override
    public final void run() {
        try {
            for (int count = 0;
                count < this.view.frameCount && 
                    Clock.getTime() > 0 && 
                    Game.player instanceof Player; 
                count++) {
                
                Frames.getFrame()
                    .draw(this.view.sprite);
                
                Thread.sleep(1);
            }
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
