/*
 * Keeps one layout index per instance beside seven shared static tables of seven entries each;
 * class initialization registers the class, then fills the tables through cinitclone.
 */
package io;

public class PacketLayout extends LayoutBase
{
    private int          index;
    // Lookup tables indexed by layout index; filled by cinitclone()
    private static int[] shifts;
    private static int[] widths;
    private static int[] flags;
    private static int[] codes;
    private static int[] starts;
    private static int[] ends;
    private static int[] limits;

    static
    {
        Static.regClass(46);
        // Being public, cinitclone can run again and replace every table with new arrays of the
        // same values.
        cinitclone();
    }

    public static void cinitclone()
    {
        shifts = new int[]{0, 1, 1, 72, 72, 27, 27};
        widths = new int[]{0, 9, 9, 10, 10, 11, 11};
        // Entries come in pairs (1–2, 3–4, 5–6) that share shift and width and differ by flag 0
        // then 1.
        flags  = new int[]{0, 0, 1, 0, 1, 0, 1};
        codes  = new int[]{0, 94, 114, 99, 109, 105, 119};
        // For each index, start, end and limit are consecutive, e.g. index 1 gives 40, 41, 42.
        starts = new int[]{-1, 40, 49, 58, 67, 76, 85};
        ends   = new int[]{-1, 41, 50, 59, 68, 77, 86};
        limits = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    public PacketLayout(int index)
    {
        super();
        this.index = index;
    }

}
