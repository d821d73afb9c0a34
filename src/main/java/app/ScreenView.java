package app;

public class ScreenView extends BaseScreen {

	public ScreenView() {
		// Calls BaseScreen's own setupViews, bypassing subclass overrides, after BaseScreen's
		// constructor runs.
		super.setupViews();
	}

}
