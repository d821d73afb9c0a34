package game;

public final class Strike
        extends GameAction {
    @Override
    public final void execute() {
        // Reset the screen and finish only while the action is active and the setting is enabled
        if (GameAction.isActive()
                && Settings.enabled) {
            GameScreen.getInstance()
                    .reset();
            GameAction.setFinished(true);
        }
        // Runs even when the action is inactive, so the trigger fires whenever the setting is
        // enabled.
        if (Settings.enabled) {
            trigger(Assets.animation,
                    Assets.sound,
                    -1, -1);
        }
    }

    @Override
    public final String toString() {
        return "B\u1ecb C\u1eebu S\u00e1t !";
    }
}
