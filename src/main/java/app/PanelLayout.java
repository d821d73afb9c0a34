package app;

public final class PanelLayout {

    // Sizes the host, builds the layout, links the host back to this object and records the call.
    public final void layoutPanel() {
        PanelLayoutTests.setHostSize(175,
                200);
        buildLayout();
        PanelLayoutTests.getHost().owner = this;
        // Set last, so the flag stays unset if buildLayout throws.
        PanelLayoutTests.initLayoutCalled = true;
    }
}
