package game;

/** A task of the player's quest: its steps and the step reached (index). */
public final class Quest {
    public int index;
    public String[] children;

    /**
     * Built only for a step of 0 or more; the steps array is kept as given, not copied.
     */
    public Quest(int index, String[] children) {
        this.index = index;
        this.children = children;
    }
}
