package game;

/** An effect on the player: its template (id, type), start and duration in seconds. */
public final class Effect {
    public SkillTemplate template = new SkillTemplate();
    public int startTime;
    public int duration;
}
