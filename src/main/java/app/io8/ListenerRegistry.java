package app.io8;

/** Holds a list of registered entries and forwards calls to each of them.
*/
public class ListenerRegistry {

    // The internal list of entries registered with this ListenerRegistry.
    public EntryList listeners = new EntryList();
    /** Forwards the event and both values to the dispatch method of every
    *  registered entry.
    */

    public final void dispatch(ListenerEvent event,
            int first, int second) {
        for (int i = 0; i < listeners.size(); i++) {
            RegistryEntry element = (RegistryEntry) listeners.elementAt(i);
            // Null slots are skipped rather than dispatched to.
            if (element != null)
                element.dispatch(event, first, second);
        }
    }

    /** Steps every registered entry and drops those that are finished afterwards.
    *  The whole list is cleared for kind 0 with code 14 and for kind 1 with code 0.
    */
    public final void remove(byte kind, int code) {
        for (int i = 0; i < listeners.size(); i++) {
            RegistryEntry element = (RegistryEntry) listeners.elementAt(i);
            if (element != null) {
                // Every entry is stepped before either clear below, so clearing never skips a
                // step.
                element.step();
                if (element.finished) {
                    listeners.removeElement(element);
                    i--;
                }
            }
        }
        // A clear empties the list even of entries that were not finished.
        if (kind == 0 && code == 14) {
            listeners.removeAllElements();
        }
        if (kind == 1 && code == 0) {
            listeners.removeAllElements();
        }
    }

    /** Forwards the event and both values to the broadcast method of every
    *  registered entry.
    */
    public final void broadcastAll(ListenerEvent event,
            int first, int second) {
        // Forward to each registered entry.
        for (int i = 0; i < listeners.size(); i++) {
            // Each non-null slot must be a RegistryEntry or the cast throws ClassCastException.
            RegistryEntry element = (RegistryEntry) listeners.elementAt(i);
            if (element != null)
                element.broadcast(event, first, second);
        }
    }
}
