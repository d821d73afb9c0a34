package app;

public final class ResourceRegistry
        extends BaseRegistry
        implements Registrable {

    /**
     * Creates the registry on first call; every later call returns that same instance.
     */
    public static ResourceRegistry getInstance() {
        if (instance == null) {
            instance = new ResourceRegistry();
        }
        return instance;
    }

    // Activates the slot under the cursor if it holds an entry, otherwise resets the view.
    private void refreshEntries() {
        if (slots[cursor] != null) {
            // Only the slot under the cursor is read; other slots stay untouched.
            pending = slots[cursor];
            SlotTracker.getInstance()
                    .register(slots[cursor]);
            SlotState.apply(SlotMode.ACTIVE);
            SlotState.active = true;
        } else {
            SlotView.getInstance()
                    .reset();
        }
    }
}
