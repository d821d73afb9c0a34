package e;

public final class Info {
    public int id;
    public String title;
    public short code;
    public String[] pages;
    public int size;
    public String label;

    /**
     * The key is not stored; it is wrapped into pages once, so later module changes never rewrap
     * them.
     */
    public Info(int id, String title, String key, short code, int size, String label){
        this.id = id;
        this.title = title;
        this.code = code;
        this.size = size;
        this.label = label;
        // Narrower line width when the module mode is 128 or its level is at most 208
        int x = (app.io4.Module.mode==128||app.io4.Module.level<=208)?100:176;
        this.pages = app.io4.TextWrapper.instance.wrap(key, x);
    }
}
