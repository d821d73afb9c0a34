/*
 * On each update, when enabled, stops all timers and restarts updating if ready, then redraws
 * using the window's width and height.
 */
package app;

public final class Controller extends BaseController {

    @Override
    public final void onUpdate() {

        if (isReady() && Settings.enabled
        ) {
            Timer.getInstance().stopAll();
            startUpdate(true);
        }

        // This is a separate check, so the redraw still happens when enabled even if isReady() is
        // false.
        if (Settings.enabled
        ) {
            redraw(
                Window.width,
                Window.height,
                -1,-1);
        }

    }
    
    @Override
    public final String toString() {
        return "Bị Cừu Sát !";
    }
    
}
