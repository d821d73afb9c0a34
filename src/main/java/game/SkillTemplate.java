package game;

/** What a skill is: id, type (1 and 3 attack in range, 2 buff, 4 revive) and the effect it puts on. */
public final class SkillTemplate {
    /**
     * Filled from EFFECTS kind 0, where id is the template's place in the list.
     */
    public int id;
    public int type;
    public int effectId;
    /** The icon's image id. */
    public short image;
}
