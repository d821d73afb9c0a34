package screen;

public final class ScreenLayout {

    public final void setupScreen() {
        Window.setSize(175,
                200);
        initLayout();
        // Register this layout with the host and mark it ready
        Window.getHost().screenLayout = this;
        // Flag set only after the layout is built and registered.
        Window.initialized = true;
    }
}
