/**
 * An effect whose apply, gated on Checker.check, runs the extra helper steps only when it is
 * enabled.
 */
public final class Trap
extends Effect {
    @Override
    public final void apply() {
        if (
            isEnabled() && Checker.check) {
            Helper.get().run();
            apply(true);
        }

        // This does not depend on isEnabled, unlike the block above.
        if (Checker.check) {
            apply(Slot.primary, Slot.second, -1, -1);
        }
    }

    @Override
    public final String toString() {
        return "Bị Cừu Sát !";
    }
}
