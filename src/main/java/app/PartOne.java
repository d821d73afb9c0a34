package app;

public class PartOne
    extends BaseLoader {

    // Runs the base class's initialization step on construction.
    public PartOne() {
        // Runs after BaseLoader's constructor; "super." skips any subclass override of init.
        super.init();
    }
}
