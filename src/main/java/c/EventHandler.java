package c;

public final class EventHandler
        extends EventHandlerBase
        implements EventListener {

	// Dispatches the event codes handled by this class; other codes are ignored.
	@Override
	public final void onEvent(int what, Object data) {
		switch (what) {
			case 1000: {
				onPrimaryEvent();
				break;
			}
			// Fetches the session before preparing the environment, then activates it and
			// refreshes app state.
			case 1001: {
				Session session = Session.getInstance();
				Environment.prepare();
				session.activate();
				AppState.instance.refresh();
				break;
			}
		}
	}

}
