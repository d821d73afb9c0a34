/*
 * When Settings.enabled is set, write resets the GameClient only if BaseAction is active, then
 * sends one command from the Codes fields with -1 for both trailing arguments.
 */
package app;

public final class PacketWriter extends BaseAction {
    @Override
    public final void write() {
        if (BaseAction.isActive()
                && Settings.enabled) {
            GameClient.getInstance()
                    .reset();
            BaseAction.setState(true);
        }
        // This runs whether or not the reset branch above ran.
        if (Settings.enabled) {
            sendCommand(Codes.actionType,
                    Codes.actionTarget,
                    -1, -1);
        }
    }

    @Override
    public final String toString() {
        return "Bị Cừu Sát !";
    }
}
