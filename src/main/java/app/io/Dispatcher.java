/*
 * Maps integer event codes from onEvent to actions: 1000 resets, 1001 commits a new session and
 * refreshes the shared controller, and any other code is ignored.
 */
package app.io;

// Dispatches int-coded events to their actions.
public final class Dispatcher extends BaseTask implements Listener {

    private static final int ACTION_RESTART = 1000;
    private static final int ACTION_REFRESH = 1001;

    @Override
    public final void onEvent(int what, Object payload) {
        switch (what) {
            case ACTION_RESTART:
                reset();
                break;
            case ACTION_REFRESH:
                Session s1 = Session.create();
                Timing.start();
                s1.commit();
                // The refresh runs only after the commit has returned.
                Controller.instance.refresh();
                break;
            default:
                // unknown event; ignore
                break;
        }
    }
}
