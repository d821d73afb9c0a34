/*
 * Holds an entry whose label and title are turned into string arrays by the wrap method of shared
 * fonts at width 155, while options, codes and flags keep the passed references.
 */
package app;

public final class Entry
{
    public int      type;

    public String[] label;
    public String[] options;
    public String[] titles;
    public short[]  codes;
    public short    flags;
    
    public Entry (byte iType, String sLabel, String sTitle, String[] options, short[] codes, short flags)
    {
        this.type    = iType;
        this.label   = Fonts.labelFont.wrap(sLabel, 155);
        this.titles  = Fonts.titleFont.wrap(sTitle, 155);
        this.options = options;
        this.codes   = codes;
        this.flags   = flags;
    }   
}
