/*
 * Holds one record's text, numeric range, counts, settings and creation time in public mutable
 * fields, all set by a single constructor.
 */
package app.io4;

public final class Entry {

    public Entry(String text, byte flag, short first, short last, int num, String sum, Config conf, int s, int e) {
        this.text = text;
        this.first = first;
        // The parameter named last is stored in the field second.
        this.second = last;
        this.count = num;
        this.summary = sum;
        this.config = conf;
        this.start = s;
        this.end = e;
        // Set once, in milliseconds since the epoch.
        this.timestamp = System.currentTimeMillis();
        this.flag = flag;
    }

    /**
     * The constructor assigns every field, so these initial values are always replaced, and a null
     * argument leaves its field null.
     */
    public String text = "";
    public short first;
    public short second;
    public int count = -1;
    public String summary = "";
    public Config config = new Config();
    public int start = -1;
    public int end = -1;
    public long timestamp;
    public byte flag;

}
