/*
 * Mutable cache record stamped with its creation time on construction; access time starts at zero
 * and the icon at null.
 */
package app;

import javax.microedition.lcdui.Image;

public final class CacheEntry {
    public int index;
    public byte kind;
    public long timestamp;
    public long accessed = 0L;
    public Image icon = null;

    public CacheEntry() {
        timestamp = System.currentTimeMillis();
    }
}
