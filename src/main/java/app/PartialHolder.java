/*
 * Builds a BaseHolder whose constructor immediately runs the inherited initialization.
 */
package app;

public class PartialHolder extends BaseHolder {
    public PartialHolder() {
        // The super prefix calls BaseHolder's initialize, bypassing any subclass override.
        super.initialize();
    }
}
