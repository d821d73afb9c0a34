package autotask;

// Auto option that becomes available once the target's task index reaches 20.
public class AutoTask20Option
        extends AutoOption {

    @Override
    public boolean meetsRequirement(GameCharacter target) {
        // Inclusive check: a task index of exactly 20 qualifies, while 19 does not.
        return target.taskIndex
                >= 20;
    }

    @Override
    public String toString() {
        // This text is what toString shows for the option.
        return "Auto Nhiệm Vụ 20";
    }

    // Drops the shared static references so they can be collected.
    public static void clears() {
        sharedState = null;
        lastTarget = null;
        currentTarget = null;
        pendingAction = null;
        lastResult = null;
        savedConfig = null;
        activeInstance = null;
    }
}
