/*
 * Declares four callbacks an implementer receives: start, each Event, stop and finish.
 */
package io;

public interface Listener {
	public void onStart();
	public void onEvent(final Event event);
	public void onStop();
	public void onFinish();
}
