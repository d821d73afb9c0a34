package model;

public final class ItemInfo {
    public int id;                     // Item-ID
    public String name;                // Name
    public short category;
    public int quantity;               // Anzahl
    public String tags[];              // aufgeteilte Tags
    public String description;         // Beschreibung

    /**
     * Stores the arguments unchanged, except the tag text, which goes through
     * Utils.instance.splitExt.
     */
    public ItemInfo(int itemId, String itemLabel, String tagsVal, short itemCat, int quantity, String desc) {
        this.id = itemId;
        this.name = itemLabel;
        this.category = itemCat;
        this.quantity = quantity;
        this.description = desc;

        // Grenze fürs Aufteilen: 176, bei passender Einstellung 100
        int limit = 176;
        // Either test alone selects 100; for example, layoutMode 0 with layoutLimit 208 still
        // gives 100 because the check uses <=.
        if (Settings.layoutMode == 128 || Settings.layoutLimit <= 208)
            limit = 100;

        // Settings is read only here, so later setting changes leave existing tags unchanged.
        this.tags = Utils.instance.splitExt(tagsVal, limit);
    }
}
