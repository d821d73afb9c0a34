package layout;

// Sets the preferred size, builds the layout rules, links the content panel back to this object
// and marks the layout as ready.
public final class LayoutConfigurer {

    public final void configureLayout() {
        Owner.setPreferredSize(175, 200);
        this.buildLayoutRules();

        Owner.getContentPanel().parentLayout = this;
        // Set last, so the layout reads ready only once everything above is done.
        Owner.layoutReady = true;
    }
}
