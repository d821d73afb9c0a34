package app.io;

import app.Static;
import game.SkillTemplate;

//#if false COMMENT
/** Slot pairing a registered entry with an index, a duration and a level: an effect on a
    character (game.Char.effects), its entry the effect's template (id, type), its index the
    start in seconds. */
//#endif
public final class Slot
{
    /** Registered entries, looked up by id. */
    public static SkillTemplate[] entries;
    
    /** Entry of this slot. */
    public SkillTemplate entry;
    
    /** Index. */
    public int index;
    
    /** Duration in whole seconds. */
    public int seconds;

    /** Level. */
    public short level;
    
    static
    {
        Static.regClass(48);
        cinitclone();
    }
    
    //#if false COMMENT
    /** Creates a new slot.
        @param entryID id of the entry in {@link #entries}
        @param index index
        @param millis duration in milliseconds
        @param level level
    */
    //#endif
    public Slot(byte entryID, int index, int millis, short level)
    {
        // entryID is a signed byte, so ids above 127 index negatively and throw; entries must be
        // assigned first.
        this.entry = entries[entryID];
        this.index = index;
        // Integer division truncates toward zero: 2999 ms gives 2 s, -1500 ms gives -1 s.
        this.seconds = millis / 1000;
        this.level = level;
    }


    public static void cinitclone()
    {
    }


    public static void clears()
    {
        // After this, new slots throw NullPointerException until entries is assigned again.
        entries = null;
    }

}
