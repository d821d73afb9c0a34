/*
 * Tracks an item's icon, last use time, count and flags, stamping creation time at construction.
 */
package app;

import javax.microedition.lcdui.Image;

public final class ItemInfo {

    public Image icon;
    public long lastUsed;
    public int count;
    public byte flags;
    public long createdAt;

    public ItemInfo() {
        this.icon = null;
        this.lastUsed = 0L;
        this.createdAt = System.currentTimeMillis();
    }
}
