package game;

/** A kind of mob: its name, by template id (the server sends the table). */
public final class MobTemplate {
    /**
     * Empty until the server's table is set, so before that any lookup by template id is out of
     * bounds.
     */
    public static MobTemplate[] templates = new MobTemplate[0];

    public String name;

    public MobTemplate(String name) {
        this.name = name;
    }
}
