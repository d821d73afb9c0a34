/*
 * Fans each call out to the non-null Handlers in a shared public HandlerList: dispatch reaches
 * each handler's process, post reaches its dispatch, and update starts each one, then drops those
 * left done.
 */
package io;

public class Dispatcher {
	public HandlerList handlers;

	public Dispatcher() {
		this.handlers = new HandlerList();
	}

	public final void dispatch(final Message message, final int progress, final int total) {
		for (int i = 0; i < handlers.size(); i++) {
			final Handler handler = (Handler) handlers.elementAt(i);
			if (null != handler) {
				handler.process(message, progress, total);
			}
		}
	}

	public final void update(final byte type, final int state) {
		for (int i = 0; i < handlers.size(); i++) {
			final Handler handler = (Handler) handlers.elementAt(i);
			if (null != handler) {
				handler.start();
				// A handler that finishes during start leaves in this same pass.
				if (handler.done) {
					handlers.removeElement(handler);
					// Stepping back keeps the element that shifted into slot i from being skipped.
					i--;
				}
			}
		}
		// Certain type/state combinations drop every registered handler.
		if (type == 0 && state == 14) {
			handlers.removeAllElements();
		}
		if (type == 1 && state == 0) {
			handlers.removeAllElements();
		}
	}

	public final void post(final Message message, final int progress, final int total) {
		for (int i = 0; i < handlers.size(); i++) {
			final Handler handler = (Handler) handlers.elementAt(i);
			if (null != handler) {
				handler.dispatch(message, progress, total);
			}
		}
	}
}
