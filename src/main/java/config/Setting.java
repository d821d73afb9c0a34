/*
 * Plain record of one setting: the constructor copies each argument into a public field unchecked,
 * and two methods test which range group falls in.
 */
package config;

public final class Setting {
    // options configuration record

    public short code;
    public byte  group;
    public byte  mode;
    public String title;
    public String summary;
    public byte   kind;
    public short  max;
    public short  min;
    public boolean  enabled;

    public Setting(short cod, byte grp, byte mode, String title,
                  String summary,  byte kind, short max, short min,
                  boolean enabled) {
        this.code = cod;
        this.group = grp;
        this.mode = mode;
        this.title = title;
        this.summary = summary;
        this.kind = kind;
        this.max = max;
        this.min = min;
        this.enabled = enabled;
    }

    /**
     * Inclusive 0 to 15; group is a signed byte, so negative values such as -1 fail.
     */
    public boolean isInFirstRange () {
        return group >= 0 && group <= 15;
    }

    /**
     * Inclusive 23 to 25, so groups 16 through 22 fall in neither range.
     */
    public boolean isInSecondRange () {
        return group >= 23 && group <= 25;
    }

}
