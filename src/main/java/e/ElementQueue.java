/*
 * Handles numbered messages: one kind clears the shared session's request fields, two others send
 * through the outbox, and unknown kinds are ignored.
 */
package e;

import java.util.Vector;

public final class ElementQueue {

    private final Vector pending = new Vector();

    public final void dispatch(int msgKind, Object data) {
        switch (msgKind) {
            case 990001:
                // clear the current request state and move the next entry up
                SessionState.ready = false;
                SessionState.session().currentRequest = null;
                SessionState.session().responseBuffer = null;
                // If nextEntry is null, pendingEntry becomes null too.
                SessionState.session().pendingEntry = SessionState.session().nextEntry;
                SessionState.session().retryTarget = null;
                break;
            case 990002: {
                // Non-Entry data throws ClassCastException here; null data fails on the next line.
                Entry upcoming = (Entry) data;
                Outbox.instance().send(1, owner, upcoming.target);
                break;
            }
            case 990003:
                Outbox.instance().send(2, owner, -1);
                break;
            default:
                break;
        }
    }

    public final void enqueue(Entry entry) {
        // Appends at the end, so entries keep the order they were queued in.
        pending.addElement(entry);
    }
}
