package app;

public final class Limits {
    public static Owner sharedRef;

    public int    index ;
    public int    mode = 0;
    public int    start ;
    public byte   flag = 0;
    public int    end   ;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public Limits(int start, int end) {
        this.start = start;
        this.end = end;
    }

    // Inside the area (with 30 extra at the bottom), unless the shared owner is in status 8.
    public final boolean isValid() {
        // Both bounds are inclusive, and a null shared owner never blocks validity.
        return start >= Area.x && start <= Area.x + Area.width
                && end >= Area.y && end <= Area.y + Area.height + 30
                && (sharedRef == null || sharedRef.status != 8);
    }

    public static void cinitclone() {}

    public static void clears() {
        // The owner is static, so clearing it affects every Limits instance.
        sharedRef = null;
    }
}
