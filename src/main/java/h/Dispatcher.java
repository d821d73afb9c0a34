/*
 * Sends node events to every non-null Listener in an ordered list, with visit used by dispatch and
 * accept used by broadcast, and drops listeners once they report done.
 */
package h;

public class Dispatcher {

	public ListenerList listeners;

	public Dispatcher() {
		this.listeners = new ListenerList();
	}

	public final void dispatch(Node node, int depth, int myDepth) {
		Listener v;
		for (int k = 0; k < listeners.size(); k++) {
			v = (Listener) this.listeners.elementAt(k);
			if (v != null) {
				v.visit(node, depth, myDepth);
			}
		}
	}

	public final void prune(byte kind, int type) {
		Listener v;
		for (int k = 0; k < this.listeners.size(); k++) {
			v = (Listener) this.listeners.elementAt(k);
			if (v != null) {
				v.flush();
				if (v.done) {
					this.listeners.removeElement(v);
					// Step back, because the removal shifts the next listener into slot k and it
					// would otherwise be skipped.
					k--;
					continue;
				}
			}
		}
		// After each listener is flushed, only kind 0 with type 14 or kind 1 with type 0 empties
		// the whole list.
		if ((kind == 0 && type == 14) || (kind == 1 && type == 0)) {
			this.listeners.removeAllElements();
		}
	}

	public final void broadcast(Node node, int depth, int myDepth) {
		Listener visitor;
		for (int k = 0; k < this.listeners.size(); k++) {
			visitor = (Listener) this.listeners.elementAt(k);
			if (visitor != null) {
				visitor.accept(node, depth, myDepth);
			}
		}
	}
}
