/*
 * Prepares the shared Screen: sizes it, sets this as owner, flags ready.
 */
package b;

public final class DisplayState {

    public final void initDisplay() {
        Screen.setSize(175,
                200);
        configure();
        Screen.getWindow().owner = this;
        // Flagged only after size, configuration and owner are set.
        Screen.ready = true;
    }
}
