/*
 * When settings are enabled, each update resets the shared controller and marks the screen done
 * once it is ready, then shows the title and message.
 */
package game;

public final class BranoTro
        extends BaseScreen {
    @Override
    public final void update() {
        if (BaseScreen.isReady()
                && Settings.enabled) {
            Controller.getInstance()
                    .reset();
            BaseScreen.setDone(true);
        }
        // Checked apart from the ready test, so the text is still shown on the update that marks
        // the screen done.
        if (Settings.enabled) {
            show(Texts.title,
                    Texts.message,
                    -1, -1);
        }
    }

    @Override
    public final String toString() {
        return "B\u1ecb C\u1eebu S\u00e1t !";
    }
}
