package i;

public final class LayoutWorker implements Runnable {

	@Override
	public final void run() {

		// Walks indices 0 to 29, skipping the selected one; the entry check below runs after every
		// index, so the run can end before all are tried.
		for (int i = 0; i < 30; i++) {

			if (ViewState.selectedIndex != i) {

				LayoutConfig il = ConfigStore.getConfig(13);
				if (il != null) {

					// Resize only when either dimension differs by more than 22
					if (Math.abs(il.width - LayoutConfig.getCurrent().width) > 22
							|| Math.abs(il.height - LayoutConfig.getCurrent().height) > 22) {
						LayoutConfig.setSize(il.width, il.height);
					}

					Dispatcher.getInstance().select(i, -1);
					ViewState.update();

					try {
						while (ViewState.selectedIndex != i) {
							Thread.sleep(1L);
						}
					} catch (InterruptedException iex) {
					}
				}
			}

			// Stop as soon as an active entry with a positive count and a non-zero state exists
			for (int j = 0; j < ConfigStore.entries.size(); j++) {
				TaskEntry entry = (TaskEntry) ConfigStore.entries.elementAt(j);
				if (entry.active && entry.count > 0 && entry.state != 0) {
					return;
				}
			}
		}
	}
}
