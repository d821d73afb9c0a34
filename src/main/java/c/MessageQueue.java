/*
 * Collects messages in a vector and reacts to three event codes: one clears the Hub's current
 * state and marks it not ready, while the other two forward a send to the Dispatcher singleton.
 */
package c;

import java.util.Vector;

public final class MessageQueue {

    private static final int EV_INIT = 990001;
    private static final int EV_DATA = 990002;
    private static final int EV_ASSIGN = 990003;

    private final Vector pending = new Vector();

    public final void enqueue(Message msg) {
        pending.addElement(msg);
    }

    // Handles the queue's event codes; other codes are ignored.
    public final void onMessage(int event, Object payload) {
        switch (event) {
            case EV_INIT:
                Hub.ready = false;
                Hub.current().view = null;
                Hub.current().message = null;
                Hub.current().slot = Hub.current().defaultSlot;
                Hub.current().queue = null;
                break;
            case EV_DATA:
                // The payload must be a Message here; any other type throws ClassCastException.
                Message msg = (Message) payload;
                Dispatcher.instance()
                        .send(1, channel, msg.code);
                break;
            case EV_ASSIGN:
                // Sends -1 in the code position, since this event reads no payload.
                Dispatcher.instance().send(2, channel, -1);
                break;
        }
    }
}
