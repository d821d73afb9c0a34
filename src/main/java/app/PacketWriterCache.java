/*
 * Keeps a single static writer reference that clears() resets to null.
 */
package app;

public final class PacketWriterCache {

    private static Object cachedWriter;

    public static void cinitclone() {
    }

    public static void clears() {
        cachedWriter = null;
    }

}
