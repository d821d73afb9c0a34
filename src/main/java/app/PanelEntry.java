package app;

/**
 * One entry of the two-pane list panel (StateTracker): its name on the left, its text on the
 * right, and the two caches the panel fills for the selected entry (both wrapped to the right
 * pane) and drops when the selection changes.
 */
public final class PanelEntry {
    public String name;
    public String text;
    /**
     * Null means not wrapped yet. Both caches are cleared on a selection change so old lines are
     * not shown.
     */
    public String[] cachedPreview;
    public String[] cachedInfo;

    public PanelEntry(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
