package core;

public final class StateHolder
        extends StateBase
        implements StateContract {

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static StateHolder getInstance() {
        if (instance == null) {
            instance = new StateHolder();
        }
        return instance;
    }

    /**
     * Makes the entry at the selected index the current one and activates it;
     * with no entry there, the selection is reset.
     */
    private void refreshState() {
        // selectedIndex must be a valid index into entries, or this throws
        // ArrayIndexOutOfBoundsException.
        if (entries[selectedIndex]
                != null) {
            currentEntry = entries[selectedIndex];
            EntryRegistry.shared()
                    .select(entries[selectedIndex]);
            RenderState.apply(StateMode.ACTIVE);
            RenderState.changed = true;
        } else {
            SelectionManager.getDefault()
                    .reset();
        }
    }
}
