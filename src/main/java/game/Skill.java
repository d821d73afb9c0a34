package game;

/** One of the player's skills: its template, reach, cool-down and last use. */
public final class Skill {
    public SkillTemplate template = new SkillTemplate();
    public int rangeX;
    public int rangeY;
    public long coolDown;
    public int maxTargets;
    public long lastUseTime;
    public boolean used;

    public boolean isCoolingDown() {
        return System.currentTimeMillis() - lastUseTime < coolDown;
    }
}
