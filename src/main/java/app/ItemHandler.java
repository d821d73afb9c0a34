/*
 * Maps integer event codes to actions: 1000 runs the default action, and 1001 initializes the
 * registry, refreshes the controller and resets the navigator.
 */
package app;

// Handles int-coded events, dispatching each code to its own branch.
public final class ItemHandler
        extends BaseHandler
        implements EventListener {

    @Override
    public final void onEvent(int code,
            Object data) {
        // Any other code is ignored, and the data argument is never read in any branch.
        switch (code) {
        case 1000: {
            performDefaultAction();
        }
            break;
        case 1001: {
            Controller controller = Controller.getInstance();
            Registry.initialize();
            controller.refresh();
            Navigator.INSTANCE.reset();
        }
            break;
        }
    }
}
