package app;

public final class RenderThread implements Runnable {
    private final RenderJob owner;

    public RenderThread(RenderJob target) {
        owner = target;
    }

    @Override
    public final void run() {
        int i = 0;
        // Interrupting the sleep ends rendering before all steps run; the exception is only
        // printed and never rethrown.
        try {
            // Render one step per millisecond while the session is active and the play screen is shown.
            for (; i < owner.steps
                    && Session.activeCount() > 0
                    && Navigator.currentScreen instanceof PlayScreen; i++) {
                Renderer.getInstance()
                        .render(owner.target);
                Thread.sleep(1L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
