package f;

public final class AutoFight extends BaseTask {

    @Override
    public final void onEnter() {
        super.onEnter();
        // Snapshot the current state and position
        this.state = Session.currentState;
        this.leftTarget = Session.leftTarget;
        this.rightTarget = Target.first().x;
        this.nextTarget = Target.first().y;
    }

    @Override
    protected final Outcome resolveHit(Target enemy, int slot, int row, Target skill, boolean quick) {
        final Outcome result;
        // onHit runs only while combat is active with at least one recorded hit; both branches
        // return the same outcome.
        if (CombatState.active && CombatState.hits.size() > 0) {
            onHit(row, quick);
            result = BaseTask.resolve(enemy.x, enemy.y);
        } else {
            result = BaseTask.resolve(enemy.x, enemy.y);
        }
        return result;
    }

    @Override
    public final void onTick() {
        // Only states 134 to 137 are saved as pending; any other state leaves the saved value
        // unchanged.
        if (state == 134 || state == 135 || state == 136 || state == 137) {
            SavedState.pendingState = state;
        }
        if (BaseTask.isReady()) {
            if (Target.active) {
                BaseTask.act(true);
            }
        } else if (!BaseTask.busy && Target.first().attackable) {
            performAttack();
        } else if (state == Session.currentState && (arrived || leftTarget == Session.leftTarget)) {
            setDelay(-1);
            move(-1, -1);
        } else {
            // Leaving the snapshotted state stops the controller only when options are enabled;
            // travelling back still requires an active target.
            if (state != Session.currentState && Options.enabled) {
                Controller.stop();
            }
            if (Target.active) {
                travelTo(state, leftTarget, rightTarget, nextTarget);
            }
        }
    }

    @Override
    public final String toString() {
        return "Tự đánh";
    }
}
