/*
 * Routes numbered events either to resetting the shared current session or to posting messages
 * through the dispatcher singleton, and keeps added layout configs in a Vector.
 */
package app;

import java.util.Vector;

public final class LayoutConfigHandler {

    private final Vector configs = new Vector();

    // dispatches a handler event by its numeric id
    public final void onEvent(int event,
            Object arg) {
        switch (event) {
            case 990001:
                // detach this handler from the current session
                Session.active = false;
                Session.current().pending = null;
                Session.current().config = null;
                Session.current().activeLayout = Session.current().defaultLayout;
                Session.current().handler = null;
                break;
            case 990002:
                {
                    // A non-LayoutConfig arg throws ClassCastException here, and a null arg fails
                    // at config.id.
                    LayoutConfig config = (LayoutConfig) arg;
                    Dispatcher.getInstance()
                            .post(1,
                            registrationKey,
                            config.id);
                    break;
                }
            case 990003:
                // Posts message 2 with -1 where case 990002 passes a config id.
                Dispatcher.getInstance()
                        .post(2,
                        registrationKey,
                        -1);
                break;
            // Unrecognised event ids are ignored.
            default:
                break;
        }
    }

    public final void addConfig(LayoutConfig config) {
        // Vector accepts null and duplicate entries, so each call appends unconditionally.
        configs.addElement(config);
    }
}
