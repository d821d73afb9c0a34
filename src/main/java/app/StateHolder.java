package app;

// Lazily created shared instance and the refresh of the current entry.
public final class StateHolder extends BaseStore implements Listener {

    public static StateHolder getInstance() {
        if (instance == null) {
            instance = new StateHolder();
        }
        return instance;
    }

    // Applies the entry at the current index, or falls back to the other store when that slot is empty.
    private void refresh() {
        // index must lie within entries' bounds, or this throws ArrayIndexOutOfBoundsException.
        if (entries[index] != null) {
            current = entries[index];
            helper.resolve().apply(entries[index]);
            target.apply(source.key);
            // ready is set only after the source key has been applied to target.
            target.ready = true;
        } else {
            other.resolve().apply();
        }
    }
}
