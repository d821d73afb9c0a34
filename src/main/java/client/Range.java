package client;

public final class Range {
    public static Bounds current;
    public int first;
    public int offset;
    public int lower;
    public byte flag;
    public int upper;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Nulling the shared bounds makes isInRange skip its code check for every instance.
     */
    public static void clears() {
        current = null;
    }

    /**
     * Only lower and upper come from arguments; offset, flag and first all start at zero.
     */
    public Range(int arg1, int arg2) {
        this.offset = 0;
        this.flag = 0;
        this.lower = arg1;
        this.upper = arg2;
    }

    public final boolean isInRange() {
        // The vertical check allows 30 units beyond the limit; a current bounds with code 8 rejects everything.
        boolean inRange = (this.lower >= Limits.min
                && this.lower <= Limits.min + Limits.max
                && this.upper >= Limits.step
                && this.upper <= Limits.step + Limits.limit + 30
                && (Range.current == null || Range.current.code != 8)) ? true : false;
        return inRange;
    }
}
