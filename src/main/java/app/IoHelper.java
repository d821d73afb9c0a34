/*
 * Subclass of IoBase whose constructor always runs the inherited initialize step.
 */
package app;

public class IoHelper
        extends IoBase {
    public IoHelper() {
        // Runs only after IoBase's implicit no-argument constructor has finished.
        super.initialize();
    }
}
