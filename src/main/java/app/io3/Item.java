package app.io3;

/** An item option's template: its text, "#" standing for the value, and its kind (the server sends the table). */
public final class Item {
    /**
     * Empty until the table is filled, so any lookup before then is out of bounds.
     */
    public static Item[] items = new Item[0];

    public String name;
    public int page;

    public Item(String name, int page) {
        this.name = name;
        this.page = page;
    }
}
