/*
 * Routes integer codes either to a reset of shared Session state or to Notifier messages, and
 * separately collects BufferContext objects in a Vector.
 */
package app.io;

import java.util.Vector;

public final class ItemBuffer {

    private final Vector items = new Vector();

    public final void dispatch(int c, Object m) {
        switch (c) {
            case 990001:
                // Resets the session to its default state.
                Session.active = false;
                Session.current().pending = null;
                Session.current().bufferContext = null;
                Session.current().value = Session.current().defaultValue;
                Session.current().itemBuffer = null;
                break;
            case 990002:
                {
                    // A non-BufferContext m throws ClassCastException here, and a null m fails on
                    // ctx.index.
                    BufferContext ctx = (BufferContext) m;
                    Notifier.get()
                            .send(1,
                            channel,
                            ctx.index);
                    break;
                }
            case 990003:
                Notifier.get()
                        .send(2,
                        channel,
                        -1);
                break;
            // Unrecognised codes are silently ignored.
            default:
                break;
        }
    }

    public final void dispatch(BufferContext o) {
        // Vector appends are synchronized, and duplicates and nulls are kept.
        items.addElement(o);
    }
}
