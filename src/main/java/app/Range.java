package app;

public final class Range
{
    public int low;
    public int offset = 0;
    public int start;
    public byte flag = 0;
    public int end;

    static
    {
        Static.regClass(55);
        cinitclone();
    }

    public static Target current;

    public Range(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    // Inside the limits (with 30 extra past the far end) and the current target is not of type 8.
    public final boolean isInRange()
    {
        // Both bounds are inclusive, and a null current skips the type check entirely.
        return this.start >= Limits.lower && this.start <= Limits.lower + Limits.width && this.end >= Limits.upper && this.end <= Limits.upper + Limits.span + 30 && (current == null || current.type != 8);
    }

    public static void cinitclone() {}

    public static void clears() {
        // Shared by every Range, so afterwards isInRange tests only the bounds.
        current = null; }
}
