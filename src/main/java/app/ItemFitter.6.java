package app;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class ItemFitter {

    /**
     * Empty body, so calling this has no effect.
     */
    public static void cinitclone() {}

    // Resets the static cache reference.
    public static void clears(){
        cache=null;
    }


}
