/*
 * Holds one record's public fields and, on construction, turns a raw tag string into an array
 * using a split limit picked from shared configuration.
 */
package data;

public final class Entry {
    public int id;
    public String title;
    public String[] tags;
    public short code;
    public int level;
    public String label;

    public Entry(int id, String title, String tags, short code, int level, String label) {
        this.id = id;
        this.title = title;
        this.code = code;
        this.level = level;
        this.label = label;
        // Split limit drops to 100 when either configured value falls in range
        int tagMax = 176;
        // Config is read on each construction, so later changes affect only entries built
        // afterward; format 128 gives 100 even when threshold exceeds 208.
        if (Config.format == 128 || Config.threshold <= 208) {
            tagMax = 100;
        }
        this.tags = Parsers.TAGS.split(tags, tagMax);
    }
}
