package game;

/**
 * Holds listeners and forwards calls to each of them.
 */
public class ListenerList {

    /**
     * Public and mutable; null entries are allowed and are skipped when dispatching.
     */
    public ListenerVector items = new ListenerVector();

    /**
     * Forwards the event to every listener in the list.
     *
     * @param category The event category to dispatch
     */
    public final void dispatchEvent(EventCategory category, int frameId, int detail) {
        // Size is read on every pass, so entries added during dispatch are reached too.
        for (int index = 0; index < this.items.size(); index++) {
            Listener listener = (Listener)this.items.elementAt(index);

            if (listener != null) {
                listener.onEvent(category, frameId, detail);
            }
        }
    }

    /**
     * Forwards the event to every listener in the list, in the late phase.
     *
     * @param category The event category to dispatch
     */
    public final void dispatchEventLate(EventCategory category, int frameId, int detail) {
        // Same front-to-back walk as dispatchEvent, calling onEventLate instead.
        for (int index = 0; index < this.items.size(); index++) {
            Listener listener = (Listener)this.items.elementAt(index);

            if (listener != null) {
                listener.onEventLate(category, frameId, detail);
            }
        }
    }

    /**
     * Notifies every listener, drops the expired ones, and empties the
     * whole list for certain category/state pairs.
     *
     * @param category
     * @param state
     */
    public final void clear(byte category, int state) {
        for (int index = 0; index < this.items.size(); index++) {
            Listener listener = (Listener)this.items.elementAt(index);

            if (listener != null) {
                // onClear runs before the expired flag is checked, so an expired listener is still
                // notified once.
                listener.onClear();

                if (listener.expired) {
                    this.items.removeElement(listener);
                    index--;
                }
            }
        }

        // These two category/state pairs drop all listeners, after they have been notified.
        if (category == ((byte)0) && state == 14) {
            this.items.removeAllElements();
        }

        if (category == ((byte)1) && state == 0) {
            this.items.removeAllElements();
        }
    }
}
