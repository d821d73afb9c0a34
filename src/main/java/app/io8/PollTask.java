package app.io8;

public final class PollTask
implements Runnable {
	private final Host host;
	
	public PollTask(Host parameterHost) {
		host = parameterHost;
	}

	@Override
	public final void run() {
		try {
			// Submits the host's target up to count times while entries remain and the current context is an Item
			for (int i = 0; (i < host.count) && (Entries.size() > 0); i++) {
				if(!(Context.current instanceof Item)) {
					break;
				}
				Dispatcher.getInstance().submit(host.target);
				// Pauses one millisecond between submissions; an interrupt ends the whole loop,
				// not just that pause.
				Thread.sleep(1);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
