/*
 * Runs a manual attack action: prepare copies the default phase and battle state plus the current
 * unit's index and owner into inherited fields, and onUpdate reads those fields to publish the
 * attack state, reset, clear the selection, or call attackTarget with them.
 */
package h;

public final class ManualAttack extends BaseAction {
	@Override
	public final void prepare() {
		super.prepare();
		this.phase = Config.defaultPhase;
		this.battleState = Config.defaultBattleState;
		this.lastTarget = Unit.getCurrent().index;
		this.timer = Unit.getCurrent().owner;
	}

	@Override
	protected final Target selectTarget(Unit standby, int phase, int value, Unit target, boolean flag) {
		if (Generals.enabled
				&& Generals.list.size() > 0) {
			// prepareAttack is called only for its side effects; both branches return the same
			// lookup.
			prepareAttack(value, flag);
			return BaseAction.findTarget(standby.index, standby.owner);
		} else {
			return BaseAction.findTarget(standby.index, standby.owner);
		}
	}

	@Override
	public final void onUpdate() {
		// Phases 134 to 137 are also kept as the shared attack state
		if (this.phase == 134 || this.phase == 135 || this.phase == 136 || this.phase == 137) {
			AttackInfo.attackState = this.phase;
		}
		if (BaseAction.isReady()) {
			if (Unit.pending) {
				BaseAction.performAttack(true);
			}
		} else {
			if (!BaseAction.busy && Unit.getCurrent().engaged) {
				// Reached when nothing is busy but the current unit is engaged, ahead of the
				// default-state check.
				reset();
			} else if (this.phase == Config.defaultPhase && (this.active
					|| this.battleState == Config.defaultBattleState)) {
				// Still on the defaults: clear the selection
				setBattleState(-1);
				setPhase(-1, -1);
			} else {
				// Controller.stop is skipped while the phase still equals the default.
				if (this.phase != Config.defaultPhase && ActionGuard.blocked) {
					Controller.stop();
				}
				if (Unit.pending) {
					attackTarget(this.phase, this.battleState, this.lastTarget, this.timer);
				}
			}
		}
	}

	@Override
	public final String toString() {
		return "Tự đánh";
	}
}
